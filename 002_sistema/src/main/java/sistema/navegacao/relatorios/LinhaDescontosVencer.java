/*
 * Lists uncancelled lines of active clients that have discounts whose validity date falls in the
 * chosen period. It sums each line's discounts and keeps the latest validity date. The seller
 * restriction is written into the SQL text, while the dates and the client situation are bound as
 * JDBC parameters. Each result row is copied into a SimpleDataSource that fills the template.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import limasoftware.formatacao.Formatacao;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.Dao;
import sistema.modelo.dao.UsuarioDao;

public class LinhaDescontosVencer implements Relatorio {

    private static final long serialVersionUID = 1L;

    /**
     * Both dates are required because executarRelatorio calls getTime() on them with no null
     * check.
     */
    public void configure(ReportManager manager) {
		manager.setMostrarDataInicial(true);
		manager.setMostrarDataFinal(true);
		manager.setMostrarVendedor(true);
		manager.setDataInicialRequerida(true);
		manager.setDataFinalRequerida(true);
	}

	public String getNomeArquivo() {
		return "LinhaDescontosVencer.jasper";
	}

	public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map, Usuario donoConsulta) throws Exception {
		SimpleDataSource dataSource = new SimpleDataSource("cliente", "conta", "linha", "valor", "vigencia", "vendedor");
		// Each form of the clause ends in "and" so it joins straight onto the date condition in
		// the WHERE clause.
		String clausulaVendedor = "";
		if (parametros.getVendedor() != null) {
			clausulaVendedor = new StringBuilder("usuario.codigo = ").append(parametros.getVendedor().getCodigo()).append(" and").toString();
		} else {
			// Starting with 0 keeps the list from being empty and puts a comma before each later
			// code. A family with codes 5 and 9 gives "usuario.codigo in (0,5,9) and".
			StringBuilder codigos = new StringBuilder("0");
			for (Usuario u : new UsuarioDao().getFamiliaGeralDoUsuario(donoConsulta)) {
				codigos.append(",").append(u.getCodigo());
			}
			clausulaVendedor = new StringBuilder("usuario.codigo in (").append(codigos).append(") and").toString();
		}
		// Groups by client, account, line and seller name, adds up the discounts and takes the
		// latest validity date in each group, then sorts by company name and that latest date.
		String sql = new StringBuilder("select cliente.razao, linha.numeroconta, linha.numerolinha, ")
				.append("sum(descontolinha.valordesconto) as desconto, max (descontolinha.vigenciadesconto) as vigencia, ")
				.append("usuario.nome from cliente, linha, usuario, descontolinha where ")
				.append(clausulaVendedor)
				.append(" descontolinha.vigenciadesconto between ? and ? and ")
				.append("linha.motivocancelamento is null and ")
				.append("cliente.situacaoCliente = ? and ").append("cliente.codigo = linha.cliente and linha.vendedor = ")
				.append("usuario.codigo and linha.codigo = descontolinha.linha group by cliente.razao, linha.numeroconta, linha.numerolinha, ")
				.append("usuario.nome order by cliente.razao, max (descontolinha.vigenciadesconto)").toString();
		PreparedStatement ps = Dao.getConnection().prepareStatement(sql);
		// Parameters 1 and 2 are the between bounds of the validity date; parameter 3 fixes the
		// client situation to Ativo.
		ps.setDate(1, new Date(parametros.getDataInicial().getTime()));
		ps.setDate(2, new Date(parametros.getDataFinal().getTime()));
		ps.setString(3, "Ativo");
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			dataSource.set("cliente", rs.getString("razao"));
			dataSource.set("conta", rs.getString("numeroconta"));
			// The line number is formatted as a phone number for display.
			dataSource.set("linha", Formatacao.formatarTelefone(rs.getString("numerolinha")));
			dataSource.set("valor", rs.getBigDecimal("desconto"));
			dataSource.set("vigencia", rs.getDate("vigencia"));
			dataSource.set("vendedor", rs.getString("nome"));
		}
		rs.close();
		ps.close();
		return JasperFillManager.fillReport(stream, map, dataSource);
	}

	public String getTituloRelatorio() {
		return "Relatório de linhas com descontos a vencer por período";
	}

}
