/*
 * Backing bean for listing, creating, editing and deleting Aparelho records. prepararConsulta and
 * consultar fill listAparelho from an AparelhoDao search on argumento. prepararCadastro and
 * prepararAlteracao check permission, arm the session token, set aparelho, inclusao and the Marca
 * menu, and navigate to "aparelho". gravar spends the token, copies the chosen Marca, inserts or
 * updates, and keeps listAparelho sorted. gravar and excluir change listAparelho in place, so it
 * must already be loaded. Failures become a fatal faces message, and methods that return an
 * outcome return null.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Aparelho;
import sistema.modelo.beans.Marca;
import sistema.modelo.dao.AparelhoDao;
import sistema.modelo.dao.MarcaDao;
import sistema.uteis.FacesUteis;

public class CadastrarAparelho implements Serializable {

   private static final long serialVersionUID = 1L;
   /**
    * Set to true by prepararCadastro and to false by prepararAlteracao; gravar reads it to choose
    * cadastrar or alterar.
    */
   private boolean inclusao;
   private Aparelho aparelho;
   private List<Aparelho> listAparelho;
   /**
    * Search argument bound through setArgumento and passed to AparelhoDao.pesquisar.
    */
   private String argumento = "";
   private SelectOneMenu<Marca> selectMarca = new SelectOneMenu<Marca>();

   public String prepararConsulta() {
      if(!FacesUteis.possuiPermissao("Consultar cadastro de aparelho"))
         return "acessoNegado";

      atualizarLista();

      return "ok";
   }

   public void consultar(ActionEvent event) {
      atualizarLista();
   }

   /**
    * If pesquisar throws, the assignment never happens and listAparelho keeps its previous
    * contents.
    */
   private void atualizarLista() {
      try {
         listAparelho = new AparelhoDao().pesquisar(argumento);
      }
      catch(Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
      }
   }

   public String prepararCadastro() {
      try {
         if(!FacesUteis.possuiPermissao("Cadastrar aparelho"))
            return "acessoNegado";

         // Arms the token, so that gravar's validateToken accepts exactly one submit of this form.
         FacesUteis.generateToken();

         inclusao = true;
         aparelho = new Aparelho();
         // This menu has no preselected entry, while prepararAlteracao passes the current brand
         // name to preselect it.
         selectMarca = new SelectOneMenu<Marca>(new MarcaDao().pesquisarTodos("nome"));

         return "aparelho";
      }
      catch(Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
         return null;
      }
   }

   public String prepararAlteracao() {
      try {
         if(!FacesUteis.possuiPermissao("Alterar cadastro de aparelho"))
            return "acessoNegado";

         FacesUteis.generateToken();

         aparelho = (Aparelho)FacesUteis.getDataTableObject("aparelho");
         // A row whose getMarca() is null throws here; the catch turns that into a fatal message
         // and a null outcome.
         selectMarca = new SelectOneMenu<Marca>(new MarcaDao().pesquisarTodos("nome"), aparelho.getMarca().getNome());

         inclusao = false;

         return "aparelho";
      }
      catch(Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
         return null;
      }
   }

   public void excluir(ActionEvent event) {
      try {
         // Without permission the method does nothing and shows no message.
         if(FacesUteis.possuiPermissao("Excluir cadastro de aparelho")) {
            aparelho = (Aparelho)FacesUteis.getDataTableObject("aparelho");
            new AparelhoDao().excluir(aparelho.getCodigo());
            // The removal depends on the row object matching an element of listAparelho under its
            // equals.
            listAparelho.remove(aparelho);
         }
      }
      catch(Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
      }
   }

   public String gravar() {
      try {
         // A second submit of the same form fails here; returning null on an exception lets
         // NavegacaoToken re-arm the token, so the user can retry.
         if(!FacesUteis.validateToken())
            return "operacaoInvalida";

         AparelhoDao aparelhoDao = new AparelhoDao();

         aparelho.setMarca(selectMarca.getObject());

         if(inclusao) {
            aparelhoDao.cadastrar(aparelho);
            listAparelho.add(aparelho);
         }
         else
            aparelhoDao.alterar(aparelho);

         // Sorting runs after both branches, so an edited entry whose sort key changed is moved
         // too; this requires Aparelho to be Comparable.
         Collections.sort(listAparelho);

         return "aparelho";
      }
      catch(Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
         return null;
      }
   }

   public Aparelho getAparelho() {
      return aparelho;
   }

   public void setAparelho(Aparelho aparelho) {
      this.aparelho = aparelho;
   }

   public List<Aparelho> getListAparelho() {
      return listAparelho;
   }

   public void setListAparelho(List<Aparelho> listAparelho) {
      this.listAparelho = listAparelho;
   }

   public String getArgumento() {
      return argumento;
   }

   public void setArgumento(String argumento) {
      this.argumento = argumento;
   }

   public SelectOneMenu<Marca> getSelectMarca() {
      return selectMarca;
   }

   public void setSelectMarca(SelectOneMenu<Marca> selectMarca) {
      this.selectMarca = selectMarca;
   }
}
