/*
 * Loads a JDBC driver from a jar stored inside the running jar and caches the driver instance by
 * its class name. verificar extracts the entry obrono/arquivos/<index> to the temp directory,
 * opens it in a new class loader and stores the driver. executar does nothing, so getDriver finds
 * only drivers that verificar has loaded.
 */
package obrono.interpretador.database;

import obrono.beans.comum.TaskBean;
import obrono.beans.database.DriverJdbcBean;
import obrono.interpretador.comum.Executador;
import obrono.interpretador.comum.FileManager;
import obrono.interpretador.comum.MsgComp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Driver;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public class DriverJdbcTask implements Executador{

	/**
	 * A static map shared by all instances. A later load of the same class name replaces the
	 * earlier driver, and getDriver returns null for a name it does not hold.
	 */
	private static Map<String, Driver> drivers = new HashMap<String, Driver>();

	public static Driver getDriver(String nomeClasseDriver){
		if(drivers.containsKey(nomeClasseDriver)){
			return drivers.get(nomeClasseDriver);
		}else{
			return null;
		}
	}

	public static void setDriver(String nomeClasseDriver, Driver driver){
		drivers.put(nomeClasseDriver, driver);
	}

	@Override
	public String executar(TaskBean bean, int index) {
		return "ok";
	}

	@Override
	public String verificar(TaskBean bean, int index) {
		try {
			DriverJdbcBean driverJdbcBean = (DriverJdbcBean)bean;
			// Opens the class path itself as a jar, which relies on the class path naming a single
			// jar file; any failure here is caught below.
			JarFile jarFile = new JarFile(FileManager.pathJarAtualizacao);
			String fileName = System.getProperty("java.io.tmpdir") + FileManager.dirSeparador + index;
			String retorno;
			try {
				ZipEntry entry = jarFile.getEntry("obrono/arquivos/" + index);
				InputStream inputStream = jarFile.getInputStream(entry);
				FileOutputStream fileOutputStream = new FileOutputStream(fileName);
				retorno = FileManager.escreverArquivo(inputStream, fileOutputStream);
			} finally {
				jarFile.close();
			}
			if(retorno.equals("ok")){
				File file = new File(fileName);
				URL jarUrl = file.toURL();
				// The loader's parent is this class's loader, so classes in the driver jar can
				// resolve the application's classes.
				ClassLoader cl = URLClassLoader.newInstance(new URL[]{jarUrl}, this.getClass().getClassLoader());
				Driver driver = (Driver)cl.loadClass(driverJdbcBean.getNomeClasseDriver()).newInstance();
				setDriver(driverJdbcBean.getNomeClasseDriver(), driver);
				return "ok";
			}else{
				return MsgComp.getMensagemFormatada(bean, index, retorno, false);
			}
		} catch (Exception exe) {
			return MsgComp.getMensagemFormatada(bean, index, exe, false);
		}
	}
}
