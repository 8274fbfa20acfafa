/*
 * Keeps an access-control record in a single controleacesso row (codigo = 1) of the local
 * PostgreSQL database and reports its usage to a central server database. Every local read assumes
 * that row exists, which verificarExistenciaControleAcessoLocal guarantees. sincronizarServidor
 * reads the local CNPJ, version and access count and writes them into historicoacessocliente on
 * the server. It then copies a server-side block into the local flag and stamps the sync date that
 * isPrecisaSincronizar compares with today. Unlock codes are checked by isCodigoLiberacaoValido
 * against the last code stored by armazenarCodigoLiberacaoCliente, and desbloquearCliente clears
 * the flag.
 */
package sistema.uteis;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import limasoftware.uteis.Util;

import sistema.modelo.dao.Dao;

public class ControleAcesso {

	/**
	 * Reads every local value before touching the server. Because the last-sync date is stamped
	 * only at the end, a failure anywhere earlier leaves isPrecisaSincronizar returning true, so
	 * the sync is retried.
	 */
	public void sincronizarServidor(Connection cnnLocal, Connection cnnServidor) throws Exception {
		String cnpjCliente = getCnpjCliente(cnnLocal);
		String versaoSoftware = getVersaoSoftwareCliente(cnnLocal);
		Integer quantidadeAcesso = getQuantidadeAcessosTotalizadosCliente(cnnLocal);
		// The server can only set the local flag to blocked here; clearing it happens only through
		// desbloquearCliente.
		Boolean clienteBloqueadoServidor = isBloqueadoServidor(cnnServidor, cnpjCliente);
		Boolean existeHistorioServidor = possuiHistoricoAcessoServidor(cnnServidor, cnpjCliente);
		// existe um histórico de acessos no servidor? é o primeiro acesso?
		if (existeHistorioServidor) {
			// se já existe, atualiza o histórico
			atualizarHistoricoAcessoServidor(cnnServidor, cnpjCliente, quantidadeAcesso, versaoSoftware);
		} else {
			// se não existe, cria novo
			criarHistoricoAcessoServidor(cnnServidor, cnpjCliente, quantidadeAcesso, versaoSoftware, getDataInicialControleCliente(cnnLocal));
		}
		// está bloqueado no servidor?
		if (clienteBloqueadoServidor) {
			// sim, então bloqueia local
			bloquearCliente(cnnLocal);
		}
		// em qualquer caso, atualiza data de sincronismo
		atualizarDataUltimaSincronizacao(cnnLocal);
	}

	/**
	 * A code is accepted only if it equals the digest of the CNPJ followed by today's date, and
	 * differs from the last code stored locally. So a code works only on the day it was generated
	 * and cannot be reused once armazenarCodigoLiberacaoCliente has saved it.
	 */
	public boolean isCodigoLiberacaoValido(Connection cnnLocal, String codigoDesbloqueio) throws Exception {
		String ultimoCodigoCliente = getUltimoCodigoUsadoPeloCliente(cnnLocal);
		String cnpjCliente = getCnpjCliente(cnnLocal);
		// Day, month and four-digit year with no separators, taken from the JVM clock in its
		// default time zone.
		String complemento = new SimpleDateFormat("ddMMyyyy").format(new Date());
		String sequenciaMD5Cliente = new StringBuilder(String.valueOf(cnpjCliente)).append(complemento).toString();
		String codigoMd5Cliente = FacesUteis.getCodigoMD5(sequenciaMD5Cliente.getBytes());
		if ((!codigoMd5Cliente.equals(ultimoCodigoCliente)) && (codigoMd5Cliente.equals(codigoDesbloqueio))) {
			return true;
		}
		return false;
	}

	public void verificarExistenciaControleAcessoLocal(Connection cnnLocal) throws Exception {
		String sql = "select count(*) as quantidade from controleacesso where codigo = 1";
		PreparedStatement ps = cnnLocal.prepareStatement(sql);
		ResultSet rs = ps.executeQuery();
		// count(*) always returns one row, so next() is safe here even on an empty table.
		rs.next();
		Integer resultado = rs.getInt("quantidade");
		rs.close();
		ps.close();
		// já existem informações de controle de acesso no banco de dados do cliente?
		if (resultado == 0) {
			// não, então cria registro padrão
			ps = cnnLocal
					.prepareStatement(
							"insert into controleacesso (codigo, bloqueado, datainicial, acessos, ultimocodigoliberacao, dataultimasincronizacao) values (1,'T',(select current_date),0,'',null)");
			// The default row starts blocked ('T'), with zero accesses and an empty last code. Its
			// sync date is null, so isPrecisaSincronizar reports true until the first successful
			// sync.
			ps.execute();
			ps.close();
		}
	}

	public boolean isBloqueadoLocal(Connection cnnLocal) throws Exception {
		String sql = "select bloqueado from controleacesso where codigo = 1";
		PreparedStatement ps = cnnLocal.prepareStatement(sql);
		ResultSet rs = ps.executeQuery();
		rs.next();
		// Only the exact value 'T' counts as blocked; 'F' or any other text reads as unblocked.
		Boolean resultado = rs.getString("bloqueado").equals("T");
		rs.close();
		ps.close();
		return resultado;
	}

	private String getVersaoSoftwareCliente(Connection cnnLocal) throws Exception {
		String sql = "select configuracao.versao from configuracao where codigo = 1";
		PreparedStatement psLocal = cnnLocal.prepareStatement(sql);
		ResultSet rsLocal = psLocal.executeQuery();
		rsLocal.next();
		String resultado = rsLocal.getString("versao");
		rsLocal.close();
		psLocal.close();
		return resultado;
	}

	private String getUltimoCodigoUsadoPeloCliente(Connection cnnLocal) throws Exception {
		String sql = "select controleacesso.ultimocodigoliberacao from controleacesso where controleacesso.codigo = 1";
		PreparedStatement psLocal = cnnLocal.prepareStatement(sql);
		ResultSet rsLocal = psLocal.executeQuery();
		rsLocal.next();
		String resultado = rsLocal.getString("ultimocodigoliberacao");
		rsLocal.close();
		psLocal.close();
		return resultado;
	}

	/**
	 * The value returned by Util.extractNumbersFromText is the key used both for the unlock digest
	 * and for every server lookup.
	 */
	public String getCnpjCliente(Connection cnnLocal) throws Exception {
		String sql = "select configuracao.cnpj from configuracao where codigo = 1";
		PreparedStatement psLocal = cnnLocal.prepareStatement(sql);
		ResultSet rsLocal = psLocal.executeQuery();
		rsLocal.next();
		String resultado = Util.extractNumbersFromText(rsLocal.getString("cnpj"));
		rsLocal.close();
		psLocal.close();
		return resultado;
	}

	private Integer getQuantidadeAcessosTotalizadosCliente(Connection cnnLocal) throws Exception {
		String sql = "select controleacesso.acessos from controleacesso where controleacesso.codigo = 1";
		PreparedStatement psLocal = cnnLocal.prepareStatement(sql);
		ResultSet rsLocal = psLocal.executeQuery();
		rsLocal.next();
		Integer resultado = rsLocal.getInt("acessos");
		rsLocal.close();
		psLocal.close();
		return resultado;
	}

	private Date getDataInicialControleCliente(Connection cnnLocal) throws Exception {
		String sql = "select controleacesso.datainicial from controleacesso where controleacesso.codigo = 1";
		PreparedStatement psLocal = cnnLocal.prepareStatement(sql);
		ResultSet rsLocal = psLocal.executeQuery();
		rsLocal.next();
		// java.sql.Date extends java.util.Date, so it is returned as is; it is used only when the
		// server history is first created.
		java.sql.Date resultado = rsLocal.getDate("datainicial");
		rsLocal.close();
		psLocal.close();
		return resultado;
	}

	private void bloquearCliente(Connection cnnLocal) throws Exception {
		String sql = "update controleacesso set bloqueado = 'T' where codigo = 1";
		PreparedStatement psLocal = cnnLocal.prepareStatement(sql);
		psLocal.execute();
		psLocal.close();
	}

	public void desbloquearCliente(Connection cnnLocal) throws Exception {
		String sql = "update controleacesso set bloqueado = 'F', dataultimasincronizacao = ? where codigo = 1";
		PreparedStatement psLocal = cnnLocal.prepareStatement(sql);
		// Unlike the other date updates, this stamps the date from the JVM clock rather than the
		// database's current_date.
		psLocal.setDate(1, new java.sql.Date(System.currentTimeMillis()));
		psLocal.execute();
		psLocal.close();
	}

	public void atualizarDataUltimaSincronizacao(Connection cnnLocal) throws Exception {
		String sql = "update controleacesso set dataultimasincronizacao = (select current_date) where codigo = 1";
		PreparedStatement psLocal = cnnLocal.prepareStatement(sql);
		psLocal.execute();
		psLocal.close();
	}

	public boolean isPrecisaSincronizar(Connection cnnLocal) throws Exception {
		// If the sync date is null, the comparison yields SQL null and the method returns true. A
		// date from yesterday gives true; today's date gives false.
		String sql = "select dataultimasincronizacao <> (select current_date) as devesincronizar from controleacesso where codigo = 1";
		PreparedStatement psLocal = cnnLocal.prepareStatement(sql);
		ResultSet rsLocal = psLocal.executeQuery();
		rsLocal.next();
		Boolean resultado = (rsLocal.getObject("devesincronizar") == null) ? true : rsLocal.getBoolean("devesincronizar");
		rsLocal.close();
		psLocal.close();
		return resultado;
	}

	public void somaQuantidadeAcessosCliente(Connection cnnLocal) throws Exception {
		// Incrementing inside the update, instead of reading and then writing the count, keeps
		// concurrent calls from overwriting each other.
		String sql = "update controleacesso set acessos = acessos + 1  where codigo = 1";
		PreparedStatement psLocal = cnnLocal.prepareStatement(sql);
		psLocal.execute();
		psLocal.close();
	}

	public void armazenarCodigoLiberacaoCliente(Connection cnnLocal, String codigo) throws Exception {
		String sql = "update controleacesso set ultimocodigoliberacao = ? where codigo = 1";
		PreparedStatement psLocal = cnnLocal.prepareStatement(sql);
		psLocal.setString(1, codigo);
		psLocal.execute();
		psLocal.close();
	}

	// ##########################################################
	// ##### métodos de banco de dados do servidor concentrador #
	// ##########################################################
	public Boolean isBloqueadoServidor(Connection cnnServidor, String cnpjCliente) throws Exception {
		String sql = "select count(*) from bloqueiocliente where bloqueiocliente.cnpj = ?";
		PreparedStatement psServidor = cnnServidor.prepareStatement(sql);
		psServidor.setString(1, cnpjCliente);
		ResultSet rsServidor = psServidor.executeQuery();
		rsServidor.next();
		// PostgreSQL labels an unaliased count(*) column "count". Any matching bloqueiocliente
		// row, however many, means blocked.
		Boolean clienteBloqueadoServidor = rsServidor.getInt("count") != 0;
		rsServidor.close();
		psServidor.close();
		return clienteBloqueadoServidor;
	}

	private Boolean possuiHistoricoAcessoServidor(Connection cnnServidor, String cnpjCliente) throws Exception {
		String sql = "select count(*) from historicoacessocliente where cnpj = ?";
		PreparedStatement psServidor = cnnServidor.prepareStatement(sql);
		psServidor.setString(1, cnpjCliente);
		ResultSet rsServidor = psServidor.executeQuery();
		rsServidor.next();
		Boolean existeHistorioServidor = rsServidor.getInt("count") != 0;
		rsServidor.close();
		psServidor.close();
		return existeHistorioServidor;
	}

	private void criarHistoricoAcessoServidor(Connection cnnServidor, String cnpjCliente, Integer quantidadeAcesso, String versaoSoftware, Date dataInicial) throws Exception {
		String sql = "insert into historicoacessocliente (cnpj, datainicial, dataultimaatualizacao, acessos, versaosoftware) values (?,?,(select current_date),?,?)";
		PreparedStatement psServidor = cnnServidor.prepareStatement(sql);
		psServidor.setString(1, cnpjCliente);
		psServidor.setDate(2, new java.sql.Date(dataInicial.getTime()));
		psServidor.setInt(3, quantidadeAcesso);
		psServidor.setString(4, versaoSoftware);
		psServidor.execute();
		psServidor.close();
	}

	private void atualizarHistoricoAcessoServidor(Connection cnnServidor, String cnpjCliente, Integer quantidadeAcesso, String versaoSoftware) throws Exception {
		// Overwrites the server count with the local running total instead of adding to it, so
		// repeated syncs on the same day do not double-count.
		String sql = "update historicoacessocliente set dataultimaatualizacao = (select current_date), acessos = ?, versaosoftware = ? where cnpj = ?";
		PreparedStatement psServidor = cnnServidor.prepareStatement(sql);
		psServidor.setInt(1, quantidadeAcesso);
		psServidor.setString(2, versaoSoftware);
		psServidor.setString(3, cnpjCliente);
		psServidor.execute();
		psServidor.close();
	}

	public Connection getConexaoLocal() throws Exception {
		// Loads the PostgreSQL JDBC driver before DriverManager looks it up.
		Class.forName("org.postgresql.Driver");
		Connection cnn = DriverManager.getConnection(Dao.getDataBaseURL(), Dao.getDataBaseUser(), Dao.getDataBasePassword());
		// With autocommit on, each statement in this class commits by itself. The server history
		// write and the local block in sincronizarServidor are therefore not atomic together. The
		// caller owns the connection and must close it.
		cnn.setAutoCommit(true);
		return cnn;
	}

	public Connection getConexaoServidor() throws Exception {
		Class.forName("org.postgresql.Driver");
		// The system properties scvweb.servidor.url, scvweb.servidor.usuario and
		// scvweb.servidor.senha override the built-in defaults.
		Connection cnn = DriverManager.getConnection(System.getProperty("scvweb.servidor.url", "jdbc:postgresql://servicos.example:5432/sgl"),
				System.getProperty("scvweb.servidor.usuario", "USUARIO_SERVIDOR"), System.getProperty("scvweb.servidor.senha", "SENHA_SERVIDOR"));
		cnn.setAutoCommit(true);
		return cnn;
	}

}
