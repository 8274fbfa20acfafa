/*
 * Builds the visits report from AgendaVisita rows, filtered by the values entered on the report
 * form. configure runs first: it fills the ReportManager with default dates and decides which
 * filters the form shows and requires. executarRelatorio then builds a Hibernate Criteria from
 * those Parametros, loads the matching rows and fills the compiled template with them.
 * getNomeArquivo names that template and getTituloRelatorio gives the report's title.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.util.Date;
import java.util.Map;

import javax.faces.application.FacesMessage;

import limasoftware.conversao.ConverteDatas;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.AgendaVisita;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

public class Visitas implements Relatorio {

	private static final long serialVersionUID = 1L;

	public void configure(ReportManager manager) {
		try {
            manager.getParametros().setDataInicial(new Date());
            manager.getParametros().setDataFinal(new Date());
            manager.setMostrarVendedor(true);
            manager.setVendedorRequerido(true);
            manager.setMostrarDataInicial(true);
            manager.setMostrarDataFinal(true);
            manager.setDataInicialRequerida(true);
            manager.setDataFinalRequerida(true);
            manager.setMostrarStatusAgenda(true);
            manager.setMostrarOrigemAgendaVisita(true);
            manager.setOrigemAgendaVisita("Todos");
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
	}

	@SuppressWarnings("unchecked")
	public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map, Usuario donoConsulta) throws Exception {

		Criteria criteriaAgendaVisita = HibernateUtil.getSession().createCriteria(AgendaVisita.class);

		// Hibernate's between is inclusive at both ends, so rows on either boundary date are kept.
		criteriaAgendaVisita.add(Expression.between("dataProximoContato", parametros.getDataInicial(), parametros.getDataFinal()));

		// With no vendor chosen, the filter widens to the users returned by
		// getFamiliaAtivaDeVendedorDoUsuario for the logged user, instead of one vendor.
		if (parametros.getVendedor() == null) {

			criteriaAgendaVisita.add(Expression.in("vendedor", new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado())));

        } else {

            criteriaAgendaVisita.add(Expression.eq("vendedor", parametros.getVendedor()));

        }

		if (!"Todos".equals(parametros.getOrigemAgendaVisita())) {
			criteriaAgendaVisita.add(Expression.eq("origem", parametros.getOrigemAgendaVisita()));
		}

        // A null or empty status means all statuses.
        if (parametros.getStatusAgenda() != null && !parametros.getStatusAgenda().equals("")) {
            criteriaAgendaVisita.add(Expression.eq("status", parametros.getStatusAgenda()));
        }

		// The date comes first and the hour second, so visits on the same day are listed by time.
		criteriaAgendaVisita.addOrder(Order.asc("dataProximoContato"));
		criteriaAgendaVisita.addOrder(Order.asc("horaProximoContato"));

		JRBeanCollectionDataSource source = new JRBeanCollectionDataSource(criteriaAgendaVisita.list());

		// The periodo text reads "De <initial date> a <final date>", each date formatted by
		// ConverteDatas. It is added to the caller's parameter map, which is changed in place.
		String periodo = "De " + ConverteDatas.convDateBeanUser(parametros.getDataInicial()) + " a " + ConverteDatas.convDateBeanUser(parametros.getDataFinal());

		map.put("periodo", periodo);

		return JasperFillManager.fillReport(stream, map, source);
	}

	public String getNomeArquivo() {
		return "Visitas.jasper";
	}

	public String getTituloRelatorio() {
		return "Relatório de Visitas";
	}

}
