/*
 * Counts events in a static integer and reports each change to one observer through an inner
 * Observable: increments and resets send the count as an Integer, while setMaximum sends a Float.
 * An instance must be constructed before the static methods are called.
 */
package obrono.interpretador.comum;

import java.util.Observable;
import java.util.Observer;

public class Contador {

	private static int value;
	private static Observador observador;

	public Contador(Observer observer){
		observador = new Observador(observer);
	}
	public static void setMaximum(Integer maximo){
		observador.setMaximo(maximo);
	}

	public static void add(){
		observador.adicionar();
	}

	public static void zerar(){
		observador.zerar();
	}

	class Observador extends Observable{
		public Observador(Observer observer){
			super();
			addObserver(observer);
		}

		public void adicionar(){
			value++;
			setChanged();
			notifyObservers(value);
		}

		public void zerar(){
			value = 0;
			setChanged();
			notifyObservers(0);
		}

		public void setMaximo(Integer maximo){
			setChanged();
			notifyObservers(maximo.floatValue());
		}
	}
}
