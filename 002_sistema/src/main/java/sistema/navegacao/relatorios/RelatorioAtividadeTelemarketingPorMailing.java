/*
 * Builds one summary row per mailing client scheduled in the chosen period. For each client, it
 * takes the last scheduling and the last visit tied to that scheduling, and turns them into text
 * columns: operator, whether a visit was booked, consultant, whether the visit happened, whether a
 * sale was closed, and last contact date. Rows are then sorted by the row class's own ordering and
 * passed to the template.
 */
package sistema.navegacao.relatorios;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import sistema.modelo.beans.AgendaProspecto;
import sistema.modelo.beans.AgendaVisita;
import sistema.modelo.beans.ClienteProspecto;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.AgendaProspectoDao;
import sistema.modelo.dao.AgendaVisitaDao;

public class RelatorioAtividadeTelemarketingPorMailing implements Relatorio {
    
    private static final long serialVersionUID = 1L;
    
    @Override
    public void configure(ReportManager manager) {
        manager.setMostrarDataInicial(true);
        manager.setMostrarDataFinal(true);
        manager.setMostrarMailing(true);
        manager.setMostrarOperador(true);
        manager.setDataInicialRequerida(true);
        manager.setDataFinalRequerida(true);
    }
    
    @Override
    public JasperPrint executarRelatorio(Parametros parametros, InputStream stream, Map<String, Object> map,
            Usuario donoConsulta) throws Exception {
        AgendaProspectoDao dao = new AgendaProspectoDao();
        // The DAO receives the date range, the mailing origin and operator chosen in the filters,
        // and the querying user. Each returned client becomes exactly one report row.
        List<ClienteProspecto> result = dao.getClientesAgendadosDoMailing(parametros.getDataInicial(),
            parametros.getDataFinal(),
            parametros.getOrigem(),
            parametros.getOperador(),
            donoConsulta);
        List<ClientesRelatorioTelemarketing> source = new ArrayList<ClientesRelatorioTelemarketing>();
        
        for (ClienteProspecto c : result) {
            List<AgendaProspecto> listAgendamentos = dao.getAgendamentosCliente(c);
            // The element at the end of the list is treated as the latest scheduling. An empty
            // list gives null, which leaves the usuario column as an empty string and
            // ultimocontato unset.
            AgendaProspecto ultimoAgendamento = listAgendamentos
                    .size() == 0 ? null : listAgendamentos.get(listAgendamentos.size() - 1);
            // The visit list's last element decides the consultant and both status columns below.
            List<AgendaVisita> agendamentosVisita = new AgendaVisitaDao().getAgendamentosVisitas(ultimoAgendamento);
            ClientesRelatorioTelemarketing crt = new ClientesRelatorioTelemarketing();
            crt.setMailing(c.getOrigem());
            crt.setCliente(c.getNome());
            crt.setCidade(c.getCidade());
            crt.setUsuario((ultimoAgendamento != null) ? ultimoAgendamento.getUsuario().getNome() : "");
            // Worked cases: with no visits, agendado is "Não" and consultor, visitarealizada and
            // venda are "". If the last visit's status is "Visita realizada", visitarealizada is
            // "Sim" and venda is "Não". If it is "Sucesso na negociação de venda", venda is "Sim"
            // and visitarealizada is "Não".
            crt.setAgendado(agendamentosVisita.size() == 0 ? "Não" : "Sim");
            crt.setConsultor(agendamentosVisita.size() == 0 ? ""
                    : agendamentosVisita.get(agendamentosVisita.size() - 1).getVendedor().getNome());
            crt.setVisitarealizada(agendamentosVisita.size() == 0 ? ""
                    : (agendamentosVisita.get(agendamentosVisita.size() - 1).getStatus().equals("Visita realizada")
                            ? "Sim" : "Não"));
            crt.setVenda(agendamentosVisita.size() == 0 ? ""
                    : (agendamentosVisita.get(agendamentosVisita.size() - 1)
                            .getStatus()
                            .equals("Sucesso na negociação de venda") ? "Sim" : "Não"));
            
            // The three checks skip a missing scheduling, a null occurrence list and an empty one.
            // In each of those cases ultimocontato is left unset rather than given a default.
            if (ultimoAgendamento != null && ultimoAgendamento.getOcorrencias() != null
                    && ultimoAgendamento.getOcorrencias().size() > 0) {
                crt.setUltimocontato(ultimoAgendamento.getOcorrencias()
                        .get(ultimoAgendamento.getOcorrencias().size() - 1).getData());
            }
            
            source.add(crt);
        }
        
        // Sorting uses ClientesRelatorioTelemarketing's compareTo, so the template sees rows in
        // that order rather than the order the DAO returned.
        Collections.sort(source);
        JRBeanCollectionDataSource jcds = new JRBeanCollectionDataSource(source);
        return JasperFillManager.fillReport(stream, map, jcds);
    }
    
    @Override
    public String getNomeArquivo() {
        return "TelemarketingPorMailing.jasper";
    }
    
    @Override
    public String getTituloRelatorio() {
        return "Atividades do Telemarketing por mailing";
    }
    
}
