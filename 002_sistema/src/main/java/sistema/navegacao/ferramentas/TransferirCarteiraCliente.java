/*
 * Backs a screen that moves one seller's client portfolio to another seller. prepararAcesso must
 * run first: it checks the permission, fills both menus from the same list of active sellers
 * linked to the logged user, and clears the orders flag. confirmarTransferencia then passes the
 * two selected users and the flag to UsuarioDao. A failure in either step becomes a fatal page
 * message with a null outcome, so JSF stays on the current view.
 */
package sistema.navegacao.ferramentas;

import java.io.Serializable;
import java.util.List;

import javax.faces.application.FacesMessage;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.UsuarioDao;
import sistema.uteis.FacesUteis;

public class TransferirCarteiraCliente implements Serializable 
{

	private static final long serialVersionUID = 1L;
	
	private SelectOneMenu<Usuario> selectOneOrigem = new SelectOneMenu<Usuario>();
	private SelectOneMenu<Usuario> selectOneDestino = new SelectOneMenu<Usuario>();
	/**
	 * Forwarded as the third argument of transferirCarteiraVendedor; prepararAcesso resets it to
	 * false each time.
	 */
	private boolean transferirPedidos;
	
	public TransferirCarteiraCliente()
	{
	}

	/**Prepara valores iniciais para acessar a tela
	 * @return Outcome para a proxima tela
	 */
	public String prepararAcesso()
	{
		try 
		{
			// Without the permission, returning null keeps the user on the current page, and no
			// message is added here.
			if(!FacesUteis.possuiPermissao("Transferir carteira de clientes do vendedor"))
				return null;
			
			List<Usuario> vendedores = new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado());
			
			selectOneOrigem = new SelectOneMenu<Usuario>(vendedores);
			// Both menus are built from one list, so origin and destination offer the same
			// sellers.
			selectOneDestino = new SelectOneMenu<Usuario>(vendedores);
			transferirPedidos = false;
			
			return "ok";
		} 
		catch (Exception exe) 
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}
	
	public String confirmarTransferencia()
	{
		try 
		{
			new UsuarioDao().transferirCarteiraVendedor(selectOneOrigem.getObject(), selectOneDestino.getObject(), transferirPedidos);
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Processo de transferência realizado com sucesso!");
			
			return "inicial";
		} 
		catch (Exception exe) 
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}
	
	//Getters e Setters
	
	public SelectOneMenu<Usuario> getSelectOneOrigem() {
		return selectOneOrigem;
	}

	public void setSelectOneOrigem(SelectOneMenu<Usuario> selectOneOrigem) {
		this.selectOneOrigem = selectOneOrigem;
	}

	public SelectOneMenu<Usuario> getSelectOneDestino() {
		return selectOneDestino;
	}

	public void setSelectOneDestino(SelectOneMenu<Usuario> selectOneDestino) {
		this.selectOneDestino = selectOneDestino;
	}

	public boolean isTransferirPedidos() {
		return transferirPedidos;
	}

	public void setTransferirPedidos(boolean transferirPedidos) {
		this.transferirPedidos = transferirPedidos;
	}
	
	
	
}
