/*
 * Serializable bean for one scheduled contact with a prospect client: the client and user
 * involved, the scheduling date, whether to contact again, the next contact date and hour, notes
 * and related occurrences. Through DataLog it exposes its code and a doLog summary; doLog reads
 * the client, the next contact date and the user.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import limasoftware.conversao.ConverteDatas;

public class AgendaProspecto implements DataLog, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private ClienteProspecto clienteProspecto;
    private Usuario usuario;
    private Date dataAgendamento;
    private Boolean contatarNovamente;
    private Date dataProximoContato;
    /**
     * The hour is kept as free text, apart from dataProximoContato, and nothing here validates or
     * merges the two.
     */
    private String horaProximoContato;
    private String obs;
    /**
     * Starts empty, so getOcorrencias returns a list rather than null unless setOcorrencias
     * replaces it with null.
     */
    private List<OcorrenciaProspecto> ocorrencias = new ArrayList<OcorrenciaProspecto>();

    /**
     * Declared by DataLog, since Serializable declares no methods.
     */
    @Override
    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public ClienteProspecto getClienteProspecto() {
        return clienteProspecto;
    }

    public void setClienteProspecto(ClienteProspecto clienteProspecto) {
        this.clienteProspecto = clienteProspecto;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    public Boolean getContatarNovamente() {
        return contatarNovamente;
    }

    public void setContatarNovamente(Boolean contatarNovamente) {
        this.contatarNovamente = contatarNovamente;
    }

    public Date getDataProximoContato() {
        return dataProximoContato;
    }

    public void setDataProximoContato(Date dataProximoContato) {
        this.dataProximoContato = dataProximoContato;
    }

    public List<OcorrenciaProspecto> getOcorrencias() {
        return ocorrencias;
    }

    public void setOcorrencias(List<OcorrenciaProspecto> ocorrencias) {
        this.ocorrencias = ocorrencias;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getHoraProximoContato() {
        return horaProximoContato;
    }

    public void setHoraProximoContato(String horaProximoContato) {
        this.horaProximoContato = horaProximoContato;
    }

    @Override
    public String doLog() {
        // clienteProspecto must be non-null here, while a null usuario just leaves the operator
        // line blank; the date goes through ConverteDatas.convDateBeanUser.
        return "Cliente..........: " + this.clienteProspecto.getNome() + "\n" +
               "Data para contato: " + ConverteDatas.convDateBeanUser(dataProximoContato) + "\n" +
               "Operadora........: " + (usuario == null ? "" : usuario.getNome());
    }

}
