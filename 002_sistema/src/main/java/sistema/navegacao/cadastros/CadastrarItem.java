/*
 * Backs the item registry screens: listing, creating, editing and deleting items, with the item's
 * group picked from a select menu. Each entry action first checks a named permission and returns
 * acessoNegado when it is refused. The create and edit actions also generate a token, which gravar
 * validates before writing. The field listItem caches the table rows: prepararConsulta and
 * atualizarConsulta fill it from the DAO, while excluir and gravar update it in place after their
 * DAO call, so the table shows the change without a new query.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Grupo;
import sistema.modelo.beans.Item;
import sistema.modelo.dao.GrupoDao;
import sistema.modelo.dao.ItemDao;
import sistema.uteis.FacesUteis;

public class CadastrarItem implements Serializable {

   private static final long serialVersionUID = 1L;
   /**
    * True while the form was opened by prepararCadastro and false after prepararAlteracao; gravar
    * uses it to choose between cadastrar and alterar.
    */
   private boolean inclusao;
   private Item item = null;
   private List<Item> listItem;
   private SelectOneMenu<Grupo> selectGrupo = new SelectOneMenu<Grupo>();
   /**
    * Only read by gravar on edits; prepararAlteracao clears it, so each edit starts without
    * propagating the value.
    */
   private boolean atualizarValor;
   private boolean mostrarAtivos;

   public SelectOneMenu<Grupo> getSelectGrupo() {
      return selectGrupo;
   }

   public void setSelectGrupo(SelectOneMenu<Grupo> selectGrupo) {
      this.selectGrupo = selectGrupo;
   }

   public String prepararConsulta() {
      if(!FacesUteis.possuiPermissao("Consultar cadastro de item"))
         return "acessoNegado";
      
      // The first load of the screen lists only active items; the flag can then be changed through
      // setMostrarAtivos and applied by atualizarConsulta.
      mostrarAtivos = true;      
      atualizarLista();

      return "ok";
   }   

   public String prepararAlteracao() {
      try {
         if(!FacesUteis.possuiPermissao("Alterar cadastro de item"))
            return "acessoNegado";
         
         FacesUteis.generateToken();
         
         item = (Item)FacesUteis.getDataTableObject("items");
         // The menu lists every group ordered by nome and is given the current group's name, so
         // the item's own group is the starting choice.
         selectGrupo = new SelectOneMenu<Grupo>(new GrupoDao().
               pesquisarTodos("nome"), item.getGrupo().getNome());

         inclusao = false;
         atualizarValor = false;

         return "item";
      } catch (Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
         return null;
      }
   }

   public void excluir(ActionEvent event) {
      try {
         if(FacesUteis.possuiPermissao("Excluir cadastro de item")) {
            Item item = 
               (Item)FacesUteis.getDataTableObject("items");
   
            // The record is deleted by code first and the row object is then dropped from the
            // cached list; if the DAO throws, the list stays as it was and a fatal message is
            // queued.
            new ItemDao().excluir(item.getCodigo());
            listItem.remove(item);
         }
      } catch (Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
      }
   }

   public void atualizarConsulta(ActionEvent event) {
      atualizarLista();
   }

   private void atualizarLista() {
      try {
         ItemDao dao = new ItemDao();         
         listItem = mostrarAtivos ?
               dao.pesquisarItensAtivos("nome") : dao.pesquisarTodos("nome");
         
         // The list is sorted by Item's natural ordering, the same order gravar restores after
         // each save.
         Collections.sort(listItem);
      } catch (Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
      }
   }   

   public String prepararCadastro() {
      try {
         if(!FacesUteis.possuiPermissao("Cadastrar item"))
            return "acessoNegado";         
         
         FacesUteis.generateToken();
         
         inclusao = true;
         item = new Item();
         selectGrupo = new SelectOneMenu<Grupo>(new GrupoDao().
               pesquisarTodos("nome"));

         return "item";
      } catch (Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
         return null;
      }
   }
 
   public String gravar() {
      try {
         if(!FacesUteis.validateToken())
            return "operacaoInvalida";         
         
         ItemDao itemDao = new ItemDao();

         // The group chosen in the menu is copied onto the item before the insert or update, so
         // both paths store the current selection.
         item.setGrupo(selectGrupo.getObject());

         if(inclusao) {
            itemDao.cadastrar(item);
            listItem.add(item);
         }
         else
            itemDao.alterar(item);
         
         // Example: an edit with atualizarValor set runs alterar and then propagarValorItem. A new
         // item never propagates, even when the flag is still true, because inclusao is true for
         // it.
         if(atualizarValor && !inclusao)
            itemDao.propagarValorItem(item);

         Collections.sort(listItem);

         return "item";
      } catch (Exception exe) {
         // On any failure the message is queued and null is returned, which in JSF keeps the user
         // on the current view.
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
         return null;
      }
   }

   public List<Item> getListItem() {
      return listItem;
   }

   public void setListItem(List<Item> listItem) {
      this.listItem = listItem;
   }

   public Item getItem() {
      return item;
   }

   public void setItem(Item item) {
      this.item = item;
   }

   public boolean isAtualizarValor() {
      return atualizarValor;
   }

   public void setAtualizarValor(boolean atualizarValor) {
      this.atualizarValor = atualizarValor;
   }

   public boolean isInclusao() {
      return inclusao;
   }

   public void setInclusao(boolean inclusao) {
      this.inclusao = inclusao;
   }

   public void setMostrarAtivos(boolean mostrarAtivos) {      
      this.mostrarAtivos = mostrarAtivos;
   }

   public boolean isMostrarAtivos() {
      return mostrarAtivos;
   }
}
