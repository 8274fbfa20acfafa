/*
 * Reports active items of one kind on open lines of active clients, with how many days each item
 * had run by the end of the chosen period. A Hibernate criteria joins ItemLinha to its line and to
 * the line's client, and filters by item, period, uncancelled line and seller. Each result is
 * copied into a SimpleDataSource under the field names the template expects, and getQuantidadeDias
 * works out the day count.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

import limasoftware.conversao.ConverteDatas;
import limasoftware.uteis.Util;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.joda.time.DateTime;
import org.joda.time.Days;

import sistema.modelo.beans.ItemLinha;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;

public class ItemPorIdade implements Relatorio {

    private static final long serialVersionUID = 1L;

    /**
     * The dates and the item are required because the code below uses them without checks; the
     * seller is optional.
     */
    public void configure(ReportManager manager) {
		manager.setMostrarDataInicial(true);
		manager.setDataInicialRequerida(true);
		manager.setMostrarDataFinal(true);
		manager.setDataFinalRequerida(true);
		manager.setMostrarItem(true);
		manager.setItemRequerido(true);
		manager.setMostrarVendedor(true);
	}

	public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map, Usuario donoConsulta) throws Exception {
		Criteria criteriaItemLinha = HibernateUtil.getSession().createCriteria(ItemLinha.class);
		// The subcriteria on the linha and cliente associations let restrictions and orders apply
		// to the joined line and client.
		Criteria criteriaLinha = criteriaItemLinha.createCriteria("linha");
		Criteria criteriaCliente = criteriaLinha.createCriteria("cliente");
		criteriaItemLinha.add(Expression.eq("item", parametros.getItem()));
		criteriaItemLinha.add(Expression.eq("situacao", "Ativo"));
		// between includes both ends, so an item dated exactly on either bound is listed.
		criteriaItemLinha.add(Expression.between("data", parametros.getDataInicial(), parametros.getDataFinal()));
		criteriaLinha.add(Expression.isNull("motivoCancelamento"));
		// A chosen seller limits the list to that seller's lines; without one, lines of any user
		// in the querying user's seller family are accepted.
		if (parametros.getVendedor() != null) {
			criteriaLinha.add(Expression.eq("vendedor", parametros.getVendedor()));
		} else {
			criteriaLinha.add(Expression.in("vendedor", new UsuarioDao().getFamiliaGeralDoUsuario(donoConsulta)));
		}
		criteriaCliente.add(Expression.eq("situacaoCliente", "Ativo"));
		// Results sort by the line's dataHabilitacao and then by the client's company name.
		criteriaLinha.addOrder(Order.asc("dataHabilitacao"));
		criteriaCliente.addOrder(Order.asc("razao"));

		List<ItemLinha> listItemLinha = (List<ItemLinha>) criteriaItemLinha.list();

		map.put("nomeItem", parametros.getItem().getNome());
		map.put("periodo", "Período de " + ConverteDatas.convDateBeanUser(parametros.getDataInicial()) + " até " + ConverteDatas.convDateBeanUser(parametros.getDataFinal()));

		SimpleDataSource ds = new SimpleDataSource("razao", "cnpj", "dataHabilitacao", "email", "tempoDias", "vendedor", "linha", "situacaoBloqueio");
		for (ItemLinha itemLinha : listItemLinha) {
			ds.set("razao", itemLinha.getLinha().getCliente().getRazao());
			ds.set("cnpj", itemLinha.getLinha().getCliente().getCnpj());
			// The template's dataHabilitacao field is filled from the item's own date, not from
			// the line's dataHabilitacao used for sorting.
			ds.set("dataHabilitacao", itemLinha.getData());
			ds.set("linha", Util.extractNumbersFromText(itemLinha.getLinha().getNumeroLinha()));
			ds.set("email", itemLinha.getLinha().getCliente().getComplementoCliente().getEmail());
			// Days are counted from the item date to the end of the period, not to today.
			ds.set("tempoDias", getQuantidadeDias(itemLinha.getData(), parametros.getDataFinal()));
			ds.set("vendedor", itemLinha.getLinha().getVendedor().getNome());
			ds.set("situacaoBloqueio", itemLinha.getLinha().getSituacaoBloqueio());
		}

		return JasperFillManager.fillReport(stream, map, ds);
	}

	/**
	 * Counts whole days between the two dates with Joda-Time and drops any partial day. An item
	 * dated nine and a half days before dataTeto gives 9. The between filter keeps dataBase no
	 * later than dataTeto, so the count is not negative.
	 */
	private Integer getQuantidadeDias(Date dataBase, Date dataTeto) {
		Integer dias = Days.daysBetween(new DateTime(dataBase), new DateTime(dataTeto)).getDays();
		return dias;
	}

	public String getNomeArquivo() {
		return "ItensPorIdadeContrato.jasper";
	}

	public String getTituloRelatorio() {
		return "Itens por idade de contrato";
	}
}
