/*
 * Backs the questionnaire screen for one prospecting-agenda entry, keeping the entry, its answer
 * sheet and a QuestionarioUteis helper as shared state between requests. prepararAcesso must run
 * first: it checks permission, generates a token, takes the entry from the data table, loads or
 * creates the sheet and builds the helper. gravarFicha and excluirQuestionario then validate that
 * token before saving or deleting. Each action returns a navigation outcome, or null with a fatal
 * message when an exception occurs.
 */
package sistema.navegacao.telemarketing;

import java.io.Serializable;
import java.util.List;

import javax.faces.application.FacesMessage;

import sistema.modelo.beans.AgendaProspecto;
import sistema.modelo.beans.RespostaAgendaProspecto;
import sistema.modelo.dao.AgendaProspectoDao;
import sistema.modelo.dao.PerguntaDao;
import sistema.uteis.FacesUteis;
import sistema.uteis.QuestionarioUteis;

/**
 * Implementa os métodos referentes ao questionário da agenda de prospecção
 */
public class CadastrarQuestionarioAgenda implements Serializable {

    private static final long serialVersionUID = 1L;
    private AgendaProspecto agendaProspecto;
    private List<RespostaAgendaProspecto> fichaAgenda;
    /**
     * Built in prepararAcesso from fichaAgenda; gravarFicha calls its parseRespostas before saving
     * fichaAgenda.
     */
    private QuestionarioUteis<RespostaAgendaProspecto> questionarioUteis;

    public String prepararAcesso() {
        try {
            if (!FacesUteis.possuiPermissao("Acessar questionário da agenda de prospecção")){
                return "acessoNegado";
            }
            FacesUteis.generateToken();
            agendaProspecto = (AgendaProspecto) FacesUteis.getDataTableObject("agendaProspecto");
            AgendaProspectoDao ad = new AgendaProspectoDao();
            PerguntaDao pd = new PerguntaDao();
            // An entry already answered reloads its stored answers; otherwise a new sheet is built
            // for the logged-in user.
            if (ad.respondeuQuestionario(agendaProspecto)) {
                fichaAgenda = pd.getFichaExistenteAgendaProspecto(agendaProspecto);
            } else {
                fichaAgenda = pd.getFichaNovaAgendaProspecto(agendaProspecto, FacesUteis.getUsuarioLogado());
            }

            questionarioUteis = new QuestionarioUteis<RespostaAgendaProspecto>(fichaAgenda);

            return "questionario";
        } catch (Exception e) {
            // A null outcome keeps the user on the current view, where the fatal message is shown.
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
            return null;
        }
    }

    public String gravarFicha() {
        try {
            // The token comes from prepararAcesso; a failed check leaves before anything is parsed
            // or saved.
            if (!FacesUteis.validateToken()) {
                return "operacaoInvalida";
            } else {
                questionarioUteis.parseRespostas();
                new PerguntaDao().salvarFichaAtendimentoAgendaProspecto(fichaAgenda);
                return "questionario";
            }
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
            return null;
        }
    }

    public String excluirQuestionario() {
        try {
            // The token is checked before the permission, so an invalid token yields
            // "operacaoInvalida" even for a user without delete permission.
            if (!FacesUteis.validateToken()) {
                return "operacaoInvalida";
            } else if (!FacesUteis.possuiPermissao("Excluir questionário da agenda prospecto")){
                return "acessoNegado";
            } else {
                new AgendaProspectoDao().excluirQuestionario(agendaProspecto);
                return "questionario";
            }
        } catch (Exception e) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
            return null;
        }
    }

    public AgendaProspecto getAgendaProspecto() {
        return agendaProspecto;
    }

    public void setAgendaProspecto(AgendaProspecto agendaProspecto) {
        this.agendaProspecto = agendaProspecto;
    }

    public QuestionarioUteis<RespostaAgendaProspecto> getQuestionarioUteis() {
        return questionarioUteis;
    }

    public void setQuestionarioUteis(QuestionarioUteis<RespostaAgendaProspecto> questionarioUteis) {
        this.questionarioUteis = questionarioUteis;
    }
}
