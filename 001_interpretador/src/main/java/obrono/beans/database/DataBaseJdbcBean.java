/*
 * Task bean for a database step that stores JDBC connection settings on top of the inherited
 * description: a driver name, a user, a password and a connection URL. It also holds two command
 * strings. It only holds values; nothing here opens a connection or checks any field.
 */
package obrono.beans.database;

import obrono.beans.comum.TaskBean;

public class DataBaseJdbcBean extends TaskBean {
	private String nomeDriver;
	private String nomeUsuario;
	/**
	 * Stored exactly as given and returned unchanged by getSenha.
	 */
	private String senha;
	private String urlConexao;
	/**
	 * Both command fields are free text that this bean neither splits nor parses.
	 */
	private String variosComandos;
	private String estruturaComando;

	public String getNomeDriver() {
		return nomeDriver;
	}

	public void setNomeDriver(String nomeDriver) {
		this.nomeDriver = nomeDriver;
	}

	public String getNomeUsuario() {
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getUrlConexao() {
		return urlConexao;
	}

	public void setUrlConexao(String urlConexao) {
		this.urlConexao = urlConexao;
	}

	public String getVariosComandos() {
		return variosComandos;
	}

	public void setVariosComandos(String variosComandos) {
		this.variosComandos = variosComandos;
	}

	public String getEstruturaComando() {
		return estruturaComando;
	}

	public void setEstruturaComando(String estruturaComando) {
		this.estruturaComando = estruturaComando;
	}
}
