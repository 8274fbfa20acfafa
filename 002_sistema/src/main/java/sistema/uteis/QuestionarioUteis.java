/*
 * Converts questionnaire answers between the form the user sees and the form kept in the database.
 * Conversion depends on each question's type: Data, Valor, Inteiro, Opção or Texto. The
 * constructor turns stored answers into display text. parseRespostas then copies submitted request
 * parameters back into the same list by index and converts every answer to storage form. The list
 * passed in is modified in place.
 */
package sistema.uteis;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.List;

import sistema.componentes.ConvertValor;
import sistema.modelo.beans.Pergunta;
import sistema.modelo.beans.Resposta;

public class QuestionarioUteis<E extends Resposta> implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The formatters are shared statics. SimpleDateFormat is not thread-safe, which is why the
	 * static methods that use them are synchronized.
	 */
	private static SimpleDateFormat sdfUser = new SimpleDateFormat("dd/MM/yyyy");
	private static SimpleDateFormat sdfDb = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Request parameter names are this prefix followed by the answer's list index.
	 * gerarChaveResposta builds them and parseRespostas decodes them.
	 */
	private static String prefixo = "_#resp";

	private List<E> respostas;
	
	public QuestionarioUteis(List<E> respostas) throws Exception {
		this.respostas = respostas;
		
		for (int i = 0; i < respostas.size(); i++)
			respostas.get(i).setResposta(formatarResposta(respostas.get(i).getResposta(), respostas.get(i).getPergunta()));
	}
	
	/**
	 * Database to display: dates go from yyyy-MM-dd to dd/MM/yyyy, and values are formatted by
	 * ConvertValor. Every other type, including unknown ones, is returned unchanged. Null or blank
	 * input becomes "".
	 */
	public static synchronized String formatarResposta(String respostaCliente, Pergunta p) throws Exception {
		if (respostaCliente == null || respostaCliente.trim().length() == 0)
    	return "";

		if ("Data".equals(p.getTipo())) {
			return sdfUser.format(sdfDb.parse(respostaCliente));
			
		} else if ("Valor".equals(p.getTipo())) {
			return ConvertValor.formatarValor(new BigDecimal(respostaCliente));
    	
		} else if ("Inteiro".equals(p.getTipo()) || "Opção".equals(p.getTipo()) || "Texto".equals(p.getTipo())) {
			return respostaCliente;
		}
		return respostaCliente;
	}

	/**
	 * Display to database, the reverse of formatarResposta. Integers are normalized, so "007"
	 * becomes "7". Blank input or an unrecognized type yields null. Any parse failure is rethrown
	 * as a message naming the question in upper case.
	 */
	public static synchronized String converterResposta(String respostaCliente, Pergunta p) throws Exception {
		try {
			String result = null;

			if (respostaCliente != null && respostaCliente.trim().length() > 0) {
				if ("Data".equals(p.getTipo()))
					result = sdfDb.format(sdfUser.parse(respostaCliente));

				else if ("Inteiro".equals(p.getTipo()))
					result = String.valueOf(Integer.parseInt(respostaCliente));

				else if ("Valor".equals(p.getTipo()))
					result = ConvertValor.numberFormat.get().parse(respostaCliente).toString();

				else if ("Opção".equals(p.getTipo()) || "Texto".equals(p.getTipo())) 
					result = respostaCliente;
			}
			return result;
		
		} catch (Exception e) {
			throw new Exception("A resposta da pergunta " + p.getNome().toUpperCase() + " não é válida!");
		}
	}
	
	/**
	 * A parameter "_#resp3" sets the answer at index 3. A suffix that is not a number, or an index
	 * outside the list, throws. Answers without a submitted parameter keep their current text. All
	 * answers are then converted, so display text reaching this point is required.
	 */
	public void parseRespostas() throws Exception {
		Enumeration<?> e = FacesUteis.getHttpRequest().getParameterNames();

		while (e.hasMoreElements()) {
			String nomeParametro = e.nextElement().toString();

			if (nomeParametro.startsWith(prefixo)) {
				int index = Integer.parseInt(nomeParametro.replace(prefixo, ""));
				Resposta r = respostas.get(index);

				r.setResposta(FacesUteis.getHttpRequest().getParameter(nomeParametro));
			}
		}

		for (Resposta r : respostas)
			r.setResposta(converterResposta(r.getResposta(), r.getPergunta()));
	}

	public List<E> getRespostas() {
		return this.respostas;
	}

	public void setRespostas(List<E> respostas) {
		this.respostas = respostas;
	}

	public String gerarChaveResposta(int posicao) throws Exception {
		return prefixo + posicao;
	}
}
