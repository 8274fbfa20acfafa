/*
 * Lets a user with the "Transferir item" permission choose several items by name and move every
 * ItemLinha and ItemPedido that points to them onto one target item. prepararConsulta checks the
 * permission and fills both pickers from the same sorted item list. transferirItem then turns the
 * chosen names back into items and reassigns their rows to the item held by selectItem, all inside
 * one Hibernate transaction. The commit happens only after every update, and the finally block
 * rolls back any transaction that an exception left open.
 */
package sistema.navegacao.ferramentas;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.component.html.HtmlSelectManyListbox;
import javax.faces.model.SelectItem;

import org.hibernate.Session;
import org.hibernate.Transaction;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.ItemLinha;
import sistema.modelo.beans.ItemPedido;
import sistema.modelo.dao.ItemDao;
import sistema.modelo.dao.ItemLinhaDao;
import sistema.modelo.dao.ItemPedidoDao;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

public class TransferirItem implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Bound JSF listbox. It is transient, so it is null after deserialization until the view binds
	 * it again, which is why inicializarComponentes checks it for null.
	 */
	private transient HtmlSelectManyListbox selectManyItens;
	/**
	 * Options for the listbox, each built from the item name alone, so the name is the value that
	 * comes back on submit.
	 */
	private List<SelectItem> selectItens = new ArrayList<SelectItem>(); 
	private SelectOneMenu<Item> selectItem = new SelectOneMenu<Item>();
	
	public TransferirItem()
	{
	}
	
	/**
	 * Returns "acessoNegado" without permission, "ok" once the pickers are loaded, or null to stay
	 * on the page with a fatal message.
	 */
	public String prepararConsulta()
	{
		try 
		{
			if(!FacesUteis.possuiPermissao("Transferir item"))
				return "acessoNegado";
			inicializarComponentes();
			return "ok";
		} 
		catch (Exception exe) 
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
	}
	
	private void inicializarComponentes() throws Exception
	{
		List<Item> listItens = new ItemDao().pesquisarTodos("nome");
		// Items arrive ordered by nome from the DAO and are then re-sorted by Item's own natural
		// ordering.
		Collections.sort(listItens);
		selectItem = new SelectOneMenu<Item>(listItens);
		
		// Clears any selection kept from an earlier visit so old choices do not reappear in the
		// listbox.
		if(selectManyItens != null)
			selectManyItens.resetValue();
		
		// Emptied first so that repeated calls do not duplicate the options.
		selectItens.clear();
		for (Item item : listItens)
			selectItens.add(new SelectItem(item.getNome()));
	}
	
	private List<Item> getItensSelecionados() throws Exception
	{
		List<Item> result = new ArrayList<Item>();
		// The selected values are the names stored in selectItens, so each one is loaded again by
		// nome equality, with one DAO call per name.
		for (String s : (String[])selectManyItens.getSelectedValues())
			result.add(new ItemDao().carregarByEquals("nome", s));
		return result;
	}
	
	public String transferirItem()
	{
		Transaction transaction = null;
		try
		{
			Session session = HibernateUtil.getSession();
			// The transaction is opened before anything is read, so all reassignments commit or
			// roll back together.
			transaction = session.beginTransaction();
			
			List<Item> itens = getItensSelecionados();
			
			ItemLinhaDao itemLinhaDao = new ItemLinhaDao();
			ItemPedidoDao itemPedidoDao = new ItemPedidoDao();
			for (Item item : itens)
			{
				List<ItemLinha> listItensLinha = itemLinhaDao.getItens(item);
				for (ItemLinha itemLinha : listItensLinha)
				{
					// If the target item is also among the selected items, its rows are simply set
					// to itself.
					itemLinha.setItem(selectItem.getObject());
					session.update(itemLinha);
				}
				
				List<ItemPedido> listItensPedido = itemPedidoDao.getItens(item);
				for (ItemPedido ip : listItensPedido)
				{
					ip.setItem(selectItem.getObject());
					session.update(ip);
				}
			}
			
			transaction.commit();
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Transferência realizada com sucesso");
			return "inicial";
		}
		catch (Exception exe)
		{
			FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
			return null;
		}
		finally 
		{
			// transaction stays null when opening the session or transaction throws, and the
			// remaining checks skip a rollback after a successful commit.
			if(transaction != null && !transaction.wasCommitted() && !transaction.wasRolledBack())
			{
				transaction.rollback();
			}
		}
	}

	// Getters e Setters

	public List<SelectItem> getSelectItens() {
		return selectItens;
	}

	public void setSelectItens(List<SelectItem> selectItens) {
		this.selectItens = selectItens;
	}

	public HtmlSelectManyListbox getSelectManyItens() {
		return selectManyItens;
	}

	public void setSelectManyItens(HtmlSelectManyListbox selectManyItens) {
		this.selectManyItens = selectManyItens;
	}

	public SelectOneMenu<Item> getSelectItem() {
		return selectItem;
	}

	public void setSelectItem(SelectOneMenu<Item> selectItem) {
		this.selectItem = selectItem;
	}
}
