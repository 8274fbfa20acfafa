/*
 * Backs the telemarketing agenda screens, and several pages share its state across requests.
 * acessarAgenda checks permission, resets the filters, builds the city list and runs the first
 * query; consultarAgenda, gravarAgendamento and excluir run the query again. prepararAlteracao
 * picks a row into agendaProspecto, which the later steps depend on. Occurrence edits change only
 * that object's list in memory until gravarAgendamento saves it. prepararAgendamentoVisita and
 * gravarAgendamentoVisita turn the prospect into an AgendaVisita and log it as a visit occurrence.
 * Each prepare step that creates a token must come before the matching save, which checks that
 * token.
 */
package sistema.navegacao.telemarketing;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import limasoftware.conversao.ConverteDatas;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.AgendaProspecto;
import sistema.modelo.beans.AgendaVisita;
import sistema.modelo.beans.Escritorio;
import sistema.modelo.beans.OcorrenciaProspecto;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.AgendaProspectoDao;
import sistema.modelo.dao.AgendaVisitaDao;
import sistema.modelo.dao.ClienteProspectoDao;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.EnviarEmail;
import sistema.uteis.FacesUteis;

/**
 * Bean que representa a tela de controle de Agendamento de tarefas operacionais
 * do TeleVendedor
 */
public class AgendaTelemarketing implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The result of the last executarConsulta, shown in the agenda table.
     */
    private List<AgendaProspecto> listAgenda;
    /**
     * The first item is always blank, so the user can choose no city.
     */
    private List<SelectItem> itensCidade;
    /**
     * The occurrence being added or edited. It is a fresh object on inclusion, or the object taken
     * from the table on alteration.
     */
    private OcorrenciaProspecto ocorrenciaProspecto;
    /**
     * Set by prepararAlteracao. The visit, occurrence and save methods all read it.
     */
    private AgendaProspecto agendaProspecto;

    /**
     * A query filter. acessarAgenda sets it to true.
     */
    private boolean contatarNovamente;

    // Campos de consulta
    private Date dataInicial;
    private Date dataFinal;
    private String nomeCidade;
    private String nomeCliente;
    private String fone;

    /** Representa se esta sendo feito uma inclusão ou uma alteração de ocorrencia */
    private boolean inclusaoOcorrencia;

    /** Agenda de visita cadastrada com base no contato de telemarketing */
    private AgendaVisita agendaVisita;

    /**
     * Rebuilt by prepararAgendamentoVisita. gravarAgendamentoVisita reads its chosen Usuario as
     * the visit's vendor.
     */
    private SelectOneMenu<Usuario> selectOneVendedor = new SelectOneMenu<Usuario>();
    /**
     * Rebuilt by prepararAlteracao with the current operator preselected. gravarAgendamento writes
     * its choice back to the prospect agenda.
     */
    private SelectOneMenu<Usuario> selectOneOperador = new SelectOneMenu<Usuario>();
    /**
     * True when the logged user lacks the permission to change the operator.
     */
    private boolean desabilitarComboOperador;

    /**
     * Needs agendaProspecto already set. It creates the token that gravarAgendamentoVisita checks,
     * preselects the client's current vendor by name (an empty name when there is none) and starts
     * a new visit at the current date and time.
     */
    public String prepararAgendamentoVisita() {
        try {

            FacesUteis.generateToken();

            Date dataAtual = new Date();
            // The date and time come from the same instant, e.g. a visit prepared at 14:05 gets
            // that day's date and the time "14:05".
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            String vendedorResponsavel = "";

            if (agendaProspecto.getClienteProspecto().getVendedor() != null) {

            	vendedorResponsavel = agendaProspecto.getClienteProspecto().getVendedor().getNome();
            }

            List<Escritorio> escritorios = new ArrayList<Escritorio>();

        	// Users limited to their own data see only the vendors of their own office. Others see
        	// the vendors of every office they have permission for.
        	if (FacesUteis.getUsuarioLogado().isAcessarApenasPropriosDados())
        		escritorios.add(FacesUteis.getUsuarioLogado().getEscritorio());
        	else
        		escritorios.addAll(FacesUteis.getUsuarioLogado().getPermissoesEscritorios());

            selectOneVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getVendedoresDosEscritorios(escritorios), vendedorResponsavel);

            this.agendaVisita = new AgendaVisita();

            this.agendaVisita.setDataProximoContato(dataAtual);
            this.agendaVisita.setHoraProximoContato(sdf.format(dataAtual));

            return "agendamentoVisita";

        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }

        return null;
    }

    /**
     * Saves the visit, then logs it on the prospect agenda, then optionally sends an email. This
     * order matters because the occurrence text reads the saved visit's date and vendor.
     */
    public String gravarAgendamentoVisita() {

        try {

        	// If the token made by prepararAgendamentoVisita does not validate, nothing is
        	// written.
        	if (!FacesUteis.validateToken()) {
				return "operacaoInvalida";
			}

            // Address and contact fields are copied from the client prospect at this moment. They
            // are not linked to it afterwards.
            this.agendaVisita.setCnpj(this.agendaProspecto.getClienteProspecto().getCnpj());
            this.agendaVisita.setVendedor(this.selectOneVendedor.getObject());
            this.agendaVisita.setAgendaProspecto(this.agendaProspecto);
            this.agendaVisita.setBairro(this.agendaProspecto.getClienteProspecto().getBairro());
            this.agendaVisita.setCep(this.agendaProspecto.getClienteProspecto().getCep());
            this.agendaVisita.setCidade(this.agendaProspecto.getClienteProspecto().getCidade());
            this.agendaVisita.setContato(this.agendaProspecto.getClienteProspecto().getContato());
            this.agendaVisita.setEmail(this.agendaProspecto.getClienteProspecto().getEmail());
            this.agendaVisita.setEndereco(this.agendaProspecto.getClienteProspecto().getEndereco());
            this.agendaVisita.setFone(this.agendaProspecto.getClienteProspecto().getFone());
            this.agendaVisita.setCelular(this.agendaProspecto.getClienteProspecto().getFoneCelular());
            this.agendaVisita.setNome(this.agendaProspecto.getClienteProspecto().getNome());
            // Each new visit starts "Em aberto" with origin "TeleMarketing", and the visits report
            // can filter on both fields.
            this.agendaVisita.setStatus("Em aberto");
            this.agendaVisita.setUf(this.agendaProspecto.getClienteProspecto().getUf());
            this.agendaVisita.setDataAgendamento(new Date());
            this.agendaVisita.setOrigem("TeleMarketing");
            this.agendaVisita.setHistorico("");
            this.agendaVisita.setNumero(this.agendaProspecto.getClienteProspecto().getNumero());
            this.agendaVisita.setAltas(0);

            new AgendaVisitaDao().cadastrar(agendaVisita);

            OcorrenciaProspecto ocorrenciaProspecto = new OcorrenciaProspecto();

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date dataAtual = new Date();

            ocorrenciaProspecto.setAgendaProspecto(this.agendaProspecto);
            ocorrenciaProspecto.setData(dataAtual);
            ocorrenciaProspecto.setHora(sdf.format(dataAtual));
            // For example: "Agendamento para <visit date> - <vendor name>". setVisita(true) marks
            // this occurrence as the one that comes from a visit.
            ocorrenciaProspecto.setHistorico("Agendamento para " + ConverteDatas.convDateBeanUser(this.agendaVisita.getDataProximoContato()) + " - " + this.agendaVisita.getVendedor().getNome());
            ocorrenciaProspecto.setVisita(true);

            this.agendaProspecto.getOcorrencias().add(ocorrenciaProspecto);
            // The prospect is marked as not to be contacted again, and it is saved together with
            // the new occurrence.
            this.agendaProspecto.setContatarNovamente(false);

            new AgendaProspectoDao().alterar(this.agendaProspecto);

            // The email goes out only when the configuration enables it. A failure at this point
            // still ends in the catch after both records have been saved, so the method returns
            // null.
            if (ConfiguracaoDao.getInstance().isEnviarEmailAgendaVisita()) {

            	new EnviarEmail().enviarEmailAgendamento(agendaVisita);

            }

            return "agendado";

        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }

        return null;
    }

    /**
     * Resets the dates to today, the city to none and contatarNovamente to true. nomeCliente and
     * fone keep their earlier values.
     */
    public String acessarAgenda() {
        try {

            if (!FacesUteis.possuiPermissao("Acessar agenda de telemarketing"))
                return "acessoNegado";

            this.dataInicial = new Date();
            this.dataFinal = new Date();
            this.nomeCidade = null;
            this.contatarNovamente = true;

            // The city names come from ClienteProspectoDao and are wrapped as SelectItems after
            // the blank entry.
            List<String> cidades = new ClienteProspectoDao().getCidades();

            itensCidade = new ArrayList<SelectItem>();
            itensCidade.add(new SelectItem(""));

            for (String c : cidades) {
                itensCidade.add(new SelectItem(c));
            }

            executarConsulta();

            return "ok";

        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }

        return null;
    }

    /**
     * Loads the clicked table row as the prospect agenda being edited and creates the token that
     * gravarAgendamento checks.
     */
    public String prepararAlteracao() {
        try {

        	desabilitarComboOperador = !UsuarioDao.possuiPermissao(FacesUteis.getUsuarioLogado(), "Alterar operador do Agendamento de telemarketing");

            FacesUteis.generateToken();

            this.agendaProspecto = (AgendaProspecto) FacesUteis.getDataTableObject("agendaProspecto");
            // The operator combo preselects the agenda's current operator by name, which is read
            // before the refresh below.
            this.selectOneOperador = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeTelemarketingDoUsuario(FacesUteis.getUsuarioLogado()), this.agendaProspecto.getUsuario().getNome());

            // Reloads the entity from the database, so the edit starts from the stored values and
            // not from the object the table held.
            HibernateUtil.getSession().refresh(this.agendaProspecto);

            return "agendaProspecto";

        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }

        return null;
    }

    /**
     * Saves the operator choice along with any occurrence changes made in memory, then refreshes
     * the table.
     */
    public String gravarAgendamento() {
        try {

        	if (!FacesUteis.validateToken()) {
				return "operacaoInvalida";
			}

        	this.agendaProspecto.setUsuario(this.selectOneOperador.getObject());

            new AgendaProspectoDao().alterar(agendaProspecto);

            executarConsulta();

            return "agendamentoTelemarketing";

        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }

        return null;
    }

    public void excluir(ActionEvent event) {
        try {
            // Without the permission the call does nothing and shows no message.
            if (FacesUteis.possuiPermissao("Excluir agendamento de telemarketing")) {
                AgendaProspecto agendaProspecto = (AgendaProspecto) FacesUteis.getDataTableObject("agendaProspecto");

                new AgendaProspectoDao().excluir(agendaProspecto.getCodigo());

                executarConsulta();
            }
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    /** Consulta os agendamentos na base de dados, utilizando os parâmetros digitados */
    private void executarConsulta() throws Exception {

      // Every filter field is passed as it stands, including null or empty ones, together with the
      // logged user.
      this.listAgenda = new AgendaProspectoDao().getAgendamentos(dataInicial, dataFinal, nomeCidade,
              nomeCliente, contatarNovamente, fone, FacesUteis.getUsuarioLogado());

    }

    /**
     * Action listener for the search button. Errors become a fatal Faces message.
     */
    public void consultarAgenda(ActionEvent event) {
        try {
            executarConsulta();
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    /**
     * The new occurrence points to agendaProspecto but is not yet in its list. gravarOcorrencia
     * adds it because inclusaoOcorrencia is true. Date and time start at the current instant.
     */
    public String prepararCadastroOcorrencia() {
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date dataAtual = new Date();

            ocorrenciaProspecto = new OcorrenciaProspecto();
            ocorrenciaProspecto.setAgendaProspecto(this.agendaProspecto);
            ocorrenciaProspecto.setMostrarHistoricoVendedor(true);

            ocorrenciaProspecto.setData(dataAtual);
            ocorrenciaProspecto.setHora(sdf.format(dataAtual));

            inclusaoOcorrencia = true;

            return "ocorrenciaPreparada";

        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }

        return null;

    }

    /**
     * The edited occurrence is the same object that sits in the prospect's list, so form changes
     * reach the list directly.
     */
    public String prepararAlteracaoOcorrencia() {
        try {

            ocorrenciaProspecto = (OcorrenciaProspecto) FacesUteis.getDataTableObject("ocorrenciaProspecto");

            inclusaoOcorrencia = false;

            return "ocorrenciaPreparada";

        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }

        return null;

    }

    /**
     * Removes the occurrence from the in-memory list only, matched by equals. The database changes
     * when gravarAgendamento saves the prospect. Sorting keeps OcorrenciaProspecto's natural
     * order.
     */
    public void excluirOcorrencia(ActionEvent event) {
        OcorrenciaProspecto ocorrenciaProspecto = (OcorrenciaProspecto) FacesUteis.getDataTableObject("ocorrenciaProspecto");
        this.agendaProspecto.getOcorrencias().remove(ocorrenciaProspecto);
        Collections.sort(this.agendaProspecto.getOcorrencias());
    }

    /**
     * Writes nothing to the database. New occurrences are marked as not visits, unlike the one
     * made in gravarAgendamentoVisita. The list is sorted again so that an edited date or time
     * takes its place in order.
     */
    public String gravarOcorrencia() {

        if (inclusaoOcorrencia) {
            ocorrenciaProspecto.setVisita(false);
            this.agendaProspecto.getOcorrencias().add(ocorrenciaProspecto);
        }

        Collections.sort(this.agendaProspecto.getOcorrencias());

        return "ocorrencia";
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public String getNomeCidade() {
        return nomeCidade;
    }

    public void setNomeCidade(String nomeCidade) {
        this.nomeCidade = nomeCidade;
    }

    public AgendaProspecto getAgendaProspecto() {
        return agendaProspecto;
    }

    public void setAgendaProspecto(AgendaProspecto agendaProspecto) {
        this.agendaProspecto = agendaProspecto;
    }

    public List<SelectItem> getItensCidade() {
        return itensCidade;
    }

    public void setItensCidade(List<SelectItem> itensCidade) {
        this.itensCidade = itensCidade;
    }

    public List<AgendaProspecto> getListAgenda() {
        return listAgenda;
    }

    public void setListAgenda(List<AgendaProspecto> listAgenda) {
        this.listAgenda = listAgenda;
    }

    public OcorrenciaProspecto getOcorrenciaProspecto() {
        return ocorrenciaProspecto;
    }

    public void setOcorrenciaProspecto(OcorrenciaProspecto ocorrenciaProspecto) {
        this.ocorrenciaProspecto = ocorrenciaProspecto;
    }

    public SelectOneMenu<Usuario> getSelectOneVendedor() {
        return selectOneVendedor;
    }

    public void setSelectOneVendedor(SelectOneMenu<Usuario> selectOneVendedor) {
        this.selectOneVendedor = selectOneVendedor;
    }

    public AgendaVisita getAgendaVisita() {
        return agendaVisita;
    }

    public void setAgendaVisita(AgendaVisita agendaVisita) {
        this.agendaVisita = agendaVisita;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public boolean isContatarNovamente() {
        return contatarNovamente;
    }

    public void setContatarNovamente(boolean contatarNovamente) {
        this.contatarNovamente = contatarNovamente;
    }

    public SelectOneMenu<Usuario> getSelectOneOperador() {
        return selectOneOperador;
    }

    public void setSelectOneOperador(SelectOneMenu<Usuario> selectOneOperador) {
        this.selectOneOperador = selectOneOperador;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

	public void setDesabilitarComboOperador(boolean desabilitarComboOperador) {
		this.desabilitarComboOperador = desabilitarComboOperador;
	}

	public boolean isDesabilitarComboOperador() {
		return desabilitarComboOperador;
	}

}
