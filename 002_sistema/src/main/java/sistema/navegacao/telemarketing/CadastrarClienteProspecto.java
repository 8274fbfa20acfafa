/*
 * Backs the telemarketing pages for prospect clients. Its actions search prospects, register, edit
 * and delete them, and schedule selected ones for a telemarketing operator. prepararConsulta
 * resets the filters and loads the option lists, and consultar fills listCliente. The selection
 * flags on that list's elements then drive prepararAgendamento and gravarAgendamento, which must
 * run in that order because the first issues the token the second validates. prepararCadastro or
 * prepararAlteracao set the inclusao mode and token before gravar, which can chain straight into
 * scheduling. Every action reports exceptions as a fatal page message and returns a navigation
 * outcome string, or null to stay on the page.
 */
package sistema.navegacao.telemarketing;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import limasoftware.uteis.Util;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.AgendaProspecto;
import sistema.modelo.beans.ClienteProspecto;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.AgendaProspectoDao;
import sistema.modelo.dao.ClienteProspectoDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.uteis.FacesUteis;

public class CadastrarClienteProspecto implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Results of the last search plus clients added by gravar. It stays null until
     * prepararConsulta runs, so actions that iterate or modify it need a search session first.
     */
    private List<ClienteProspecto> listCliente;
    /**
     * City options for the search filter; the first entry is blank so the user can leave the city
     * unset.
     */
    private List<SelectItem> itensCidade;
    /**
     * Operator chosen to receive the agendas; reloaded with the telemarketing family each time
     * prepararAgendamento succeeds.
     */
    private SelectOneMenu<Usuario> selectOneOperador;
    /**
     * Seller filter for the search; an unselected menu (null object) does not count as a filter.
     */
    private SelectOneMenu<Usuario> selectOneVendedores;
    private ClienteProspecto clienteProspecto;
    /**
     * True for a new record, false for an edit; gravar uses it to choose between cadastrar and
     * alterar.
     */
    private boolean inclusao;
    private String nomeCliente;
    private String cidade;
    private String bairro;
    private String clienteAgendado;
    private String fone;
    private Date dataAgendamento;
    private String horaAgendamento;
    private String obsAgendamento;
    /**
     * The registration date range only counts as a filter when both this and dataCadastroFinal are
     * set.
     */
    private Date dataCadastroInicial;
    private Date dataCadastroFinal;
    private int quantidadeClientes;
    private String origem;
    /**
     * Seller assigned to the client on the registration form, as opposed to selectOneVendedores
     * used for searching.
     */
    private SelectOneMenu<Usuario> selectVendedor;

    /**
     * Creates empty menus and city list so the page can bind before any prepare method runs;
     * listCliente is left null.
     */
    public CadastrarClienteProspecto() {
        itensCidade = new ArrayList<SelectItem>();
        selectOneOperador = new SelectOneMenu<Usuario>();
        selectOneVendedores = new SelectOneMenu<Usuario>();
        selectVendedor = new SelectOneMenu<Usuario>();
    }

    /**
     * Permission is checked before any state is reset, so a denied user keeps the previous search
     * state.
     */
    public String prepararConsulta() {

        try {
            if (!FacesUteis.possuiPermissao("Consultar cadastro de cliente para prospecção")){
                return "acessoNegado";
            }
            listCliente = new ArrayList<ClienteProspecto>();
            nomeCliente = null;
            cidade = null;
            bairro = null;
            clienteAgendado = "";
            // Seller filter options come from the active seller family of the logged-in user.
            selectOneVendedores = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));

            List<String> cidades = new ClienteProspectoDao().getCidades();
            itensCidade = new ArrayList<SelectItem>();
            // Blank first option; consultar treats a null or blank city as no city filter.
            itensCidade.add(new SelectItem(""));
            for (String c : cidades) {
                itensCidade.add(new SelectItem(c));
            }

        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
        return "ok";
    }

    public void consultar(ActionEvent event) {
        try {
            // Runs the search only if at least one filter is given. For example, with only
            // dataCadastroInicial filled, the date pair is incomplete and everything else is
            // blank, so the message is shown and listCliente is unchanged. origem, nomeCliente,
            // bairro and fone are trimmed here, so the form must supply them as non-null strings;
            // a null throws and ends up as the fatal message.
            if (origem.trim().equals("") && selectOneVendedores.getObject() == null && nomeCliente.trim().equals("") && (cidade == null || cidade.trim().equals("")) && bairro.trim().equals("") && (dataCadastroInicial == null || dataCadastroFinal == null) && fone.trim().equals("")) {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, "informe pelo menos um argumento de pesquisa");
            } else {
                // All filters are passed, blanks included. clienteAgendado is forwarded but cannot
                // satisfy the at-least-one rule on its own.
                listCliente = new ClienteProspectoDao().pesquisar(nomeCliente, cidade, bairro, clienteAgendado, dataCadastroInicial, dataCadastroFinal, selectOneVendedores.getObject(), fone, origem);
                // Count kept for display alongside the results.
                quantidadeClientes = listCliente.size();
            }
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    /**
     * Needs listCliente from a prior search; only checks that some row is selected, and
     * gravarAgendamento later re-reads the same flags.
     */
    public String prepararAgendamento() {
        try {
            boolean selecionou = false;

            if (!FacesUteis.possuiPermissao("Gerar agendamento para telemarketing")){
                return "acessoNegado";
            }

            for (ClienteProspecto cp : listCliente) {
                if (cp.isSeleciona()) {
                    selecionou = true;
                    break;
                }
            }

            if (selecionou) {
                // The token issued here is what gravarAgendamento's validateToken must accept
                // before anything is written.
                FacesUteis.generateToken();
                Date dataAtual = new Date();
                // Defaults the agenda to now: date set to the current instant and hour as 24-hour
                // "HH:mm", e.g. 14:05 at 2:05 pm.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                dataAgendamento = dataAtual;
                horaAgendamento = sdf.format(dataAtual);
                selectOneOperador = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeTelemarketingDoUsuario(FacesUteis.getUsuarioLogado()));
                return "ok";
            } else {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Selecione pelo menos um cliente para gerar o agendamento!");
                return null;
            }
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * For each selected client, writes one AgendaProspecto and then marks the client as scheduled.
     * The first exception stops the loop, is shown as a fatal message and returns null.
     */
    public String gravarAgendamento() {
        try {
            if (FacesUteis.validateToken()) {
                Usuario operador = selectOneOperador.getObject();
                AgendaProspecto agendaProspecto;
                AgendaProspectoDao agendaProspectoDao = new AgendaProspectoDao();
                ClienteProspectoDao clienteProspectoDao = new ClienteProspectoDao();
                for (int i = 0; i < listCliente.size(); i++) {
                    if (listCliente.get(i).isSeleciona()) {
                        agendaProspecto = new AgendaProspecto();
                        agendaProspecto.setClienteProspecto(listCliente.get(i));
                        agendaProspecto.setDataAgendamento(dataAgendamento);
                        agendaProspecto.setHoraProximoContato(horaAgendamento);
                        agendaProspecto.setObs(obsAgendamento);
                        agendaProspecto.setUsuario(operador);
                        // New agendas are flagged to contact again, with the next-contact date
                        // equal to the scheduled date.
                        agendaProspecto.setContatarNovamente(true);
                        agendaProspecto.setDataProximoContato(dataAgendamento);
                        agendaProspecto.setUsuario(operador);
                        agendaProspectoDao.cadastrar(agendaProspecto);
                        clienteProspectoDao.atualizarClienteAgendado(listCliente.get(i));
                    }
                }
                return "agendamento";
            } else {
                // A rejected token writes nothing and sends the user to the invalid-operation
                // outcome.
                return "operacaoInvalida";
            }
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * Starts a new record dated today with agendado "Não" and a fresh token for gravar.
     */
    public String prepararCadastro() {
        try {
            if (!FacesUteis.possuiPermissao("Cadastrar cliente para prospecção")){
                return "acessoNegado";
            }
            FacesUteis.generateToken();
            inclusao = true;
            clienteProspecto = new ClienteProspecto();
            clienteProspecto.setDataCadastro(new Date());
            clienteProspecto.setAgendado("Não");
            selectVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));

            return "clienteProspecto";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * Edits the row the user clicked, taken from the data table. The seller menu is preselected by
     * the current seller's name, or blank when the client has none.
     */
    public String prepararAlteracao() {
        try {
            if (!FacesUteis.possuiPermissao("Alterar cadastro de cliente para prospecção")){
                return "acessoNegado";
            }
            FacesUteis.generateToken();
            clienteProspecto = (ClienteProspecto) FacesUteis.getDataTableObject("clienteProspecto");
            selectVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()), clienteProspecto.getVendedor() == null ? "" : clienteProspecto.getVendedor().getNome());
            inclusao = false;
            return "clienteProspecto";
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    /**
     * Without the delete permission this does nothing and shows no message. Otherwise it deletes
     * by codigo in the database, then drops the same row object from listCliente so the table
     * updates without a new search.
     */
    public void excluir(ActionEvent event) {
        try {
            if (FacesUteis.possuiPermissao("Excluir cadastro de cliente para prospecção")){
                ClienteProspecto clienteProspecto = (ClienteProspecto) FacesUteis.getDataTableObject("clienteProspecto");
                new ClienteProspectoDao().excluir(clienteProspecto.getCodigo());
                listCliente.remove(clienteProspecto);
            }
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }

    /**
     * Saves the form after token validation, then optionally goes straight to scheduling this one
     * client.
     */
    public String gravar() {
        try {
            if (FacesUteis.validateToken()) {
                ClienteProspectoDao clienteProspectoDao = new ClienteProspectoDao();
                clienteProspecto.setVendedor(selectVendedor.getObject());
                // Keeps only the digits of the CNPJ, e.g. "12.345.678/0001-90" becomes
                // "12345678000190".
                clienteProspecto.setCnpj(Util.extractNumbersFromText(clienteProspecto.getCnpj()));
                if (inclusao == true) {
                    clienteProspectoDao.cadastrar(clienteProspecto);
                    // A new client is appended to the current results so it appears without a new
                    // search.
                    listCliente.add(clienteProspecto);
                } else {
                    clienteProspectoDao.alterar(clienteProspecto);
                }

                // When the form marks the client for selection, every other row is deselected by
                // comparing codigo, so the following scheduling covers only this client.
                if (clienteProspecto.isSeleciona()) {
                    for (ClienteProspecto cp : listCliente) {
                        if (!cp.getCodigo().equals(clienteProspecto.getCodigo())) {
                            cp.setSeleciona(false);
                        }
                    }
                    FacesUteis.getHttpRequest().setAttribute("clienteProspecto", clienteProspecto);
                    // Reuses the scheduling preparation, including its permission check and new
                    // token. "ok" maps to "agendar", and "acessoNegado" passes through. null,
                    // meaning nothing was selected or an error occurred, returns to the client
                    // form.
                    String retorno = prepararAgendamento();
                    if ("ok".equals(retorno)) {
                        return "agendar";
                    }
                    return retorno == null ? "clienteProspecto" : retorno;
                }
                return "clienteProspecto";
            } else {
                return "operacaoInvalida";
            }
        } catch (Exception exe) {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    public List<ClienteProspecto> getListCliente() {
        return listCliente;
    }

    /**
     * Replacing this list changes what the scheduling and delete actions operate on.
     */
    public void setListCliente(List<ClienteProspecto> listCliente) {
        this.listCliente = listCliente;
    }

    public ClienteProspecto getClienteProspecto() {
        return clienteProspecto;
    }

    public void setClienteProspecto(ClienteProspecto clienteProspecto) {
        this.clienteProspecto = clienteProspecto;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getClienteAgendado() {
        return clienteAgendado;
    }

    /**
     * Forwarded to the search as is; prepararConsulta resets it to an empty string rather than
     * null.
     */
    public void setClienteAgendado(String clienteAgendado) {
        this.clienteAgendado = clienteAgendado;
    }

    public List<SelectItem> getItensCidade() {
        return itensCidade;
    }

    public void setItensCidade(List<SelectItem> itensCidade) {
        this.itensCidade = itensCidade;
    }

    public SelectOneMenu<Usuario> getSelectOneOperador() {
        return selectOneOperador;
    }

    public void setSelectOneOperador(SelectOneMenu<Usuario> selectOneOperador) {
        this.selectOneOperador = selectOneOperador;
    }

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    /**
     * Used as both the scheduled date and the next-contact date of every agenda written.
     */
    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    public String getHoraAgendamento() {
        return horaAgendamento;
    }

    /**
     * Stored verbatim as the next-contact hour, in the "HH:mm" form prepararAgendamento fills in.
     */
    public void setHoraAgendamento(String horaAgendamento) {
        this.horaAgendamento = horaAgendamento;
    }

    public String getObsAgendamento() {
        return obsAgendamento;
    }

    public void setObsAgendamento(String obsAgendamento) {
        this.obsAgendamento = obsAgendamento;
    }

    public Date getDataCadastroInicial() {
        return dataCadastroInicial;
    }

    public void setDataCadastroInicial(Date dataCadastroInicial) {
        this.dataCadastroInicial = dataCadastroInicial;
    }

    public Date getDataCadastroFinal() {
        return dataCadastroFinal;
    }

    public void setDataCadastroFinal(Date dataCadastroFinal) {
        this.dataCadastroFinal = dataCadastroFinal;
    }

    public int getQuantidadeClientes() {
        return quantidadeClientes;
    }

    /**
     * Overwritten by each successful search.
     */
    public void setQuantidadeClientes(int quantidadeClientes) {
        this.quantidadeClientes = quantidadeClientes;
    }

    public SelectOneMenu<Usuario> getSelectVendedor() {
        return selectVendedor;
    }

    public void setSelectVendedor(SelectOneMenu<Usuario> selectVendedor) {
        this.selectVendedor = selectVendedor;
    }

    public SelectOneMenu<Usuario> getSelectOneVendedores() {
        return selectOneVendedores;
    }

    public void setSelectOneVendedores(SelectOneMenu<Usuario> selectOneVendedores) {
        this.selectOneVendedores = selectOneVendedores;
    }

    public String getFone() {
        return fone;
    }

    /**
     * Phone filter; it is trimmed in consultar, so it must not be null there.
     */
    public void setFone(String fone) {
        this.fone = fone;
    }

    public String getOrigem() {
        return origem;
    }

    /**
     * Origin filter; it is checked first in consultar's filter test and must be a non-null string
     * when that runs.
     */
    public void setOrigem(String origem) {
        this.origem = origem;
    }
}
