/*
 * Backs the brand registry screens. Each entry action checks a named permission. A token is
 * generated when the form opens and validated on save. A cached list of brands is kept in step
 * with inserts, edits and deletions, so the table changes without a new query.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.modelo.beans.Marca;
import sistema.modelo.dao.MarcaDao;
import sistema.uteis.FacesUteis;

public class CadastrarMarca implements Serializable {

   private static final long serialVersionUID = 1L;
   private boolean inclusao;
   private Marca marca;
   private List<Marca> listMarca;

   public String prepararAlteracao() {
      // Unlike excluir and gravar, this method has no try block, so an exception from the
      // permission check, the token or the table lookup propagates to the caller.
      if(!FacesUteis.possuiPermissao("Alterar cadastro de marca"))
         return "acessoNegado";      

      FacesUteis.generateToken();
      
      marca = (Marca)FacesUteis.getDataTableObject("marca");

      inclusao = false;

      return "marca";
   }

   public void excluir(ActionEvent event) {
      try {
         if(FacesUteis.possuiPermissao("Excluir cadastro de marca")) {
            // The selected row is stored in the marca field as well as being removed from the list
            // below, and deletion runs by code before the list changes.
            marca = (Marca)FacesUteis.getDataTableObject("marca");
            new MarcaDao().excluir(marca.getCodigo());
            listMarca.remove(marca);
         }
      }
      catch(Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
      }
   }

   public String prepararConsulta() {
      if(!FacesUteis.possuiPermissao("Consultar cadastro de marca"))
         return "acessoNegado";
      
      atualizarLista();
      
      return "ok";
   }

   private void atualizarLista() {
      try {
         // The list keeps the order the DAO returns for nome; no local sort happens here, only
         // gravar sorts.
         listMarca = new MarcaDao().pesquisarTodos("nome");
      }
      catch(Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
      }
   }

   public String prepararCadastro() {
      if(!FacesUteis.possuiPermissao("Cadastrar marca"))
         return "acessoNegado";      
      
      FacesUteis.generateToken();
      
      inclusao = true;
      marca = new Marca();
      return "marca";
   }

   public String gravar() {
      try {
         // Without a valid token from prepararCadastro or prepararAlteracao, nothing is written
         // and the outcome is operacaoInvalida.
         if(!FacesUteis.validateToken())
            return "operacaoInvalida";         
         
         MarcaDao marcaDao = new MarcaDao();

         if(inclusao) {
            marcaDao.cadastrar(marca);
            listMarca.add(marca);
         }
         else
            marcaDao.alterar(marca);

         // Re-sorting returns the cached list to Marca's natural order after either an insert or
         // an edit.
         Collections.sort(listMarca);

         return "marca";
      }
      catch(Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
         return null;
      }
   }

   public Marca getMarca() {
      return marca;
   }

   public void setMarca(Marca marca) {
      this.marca = marca;
   }

   public List<Marca> getListMarca() {
      return listMarca;
   }

   public void setListMarca(List<Marca> listMarca) {
      this.listMarca = listMarca;
   }
}
