/*
 * Backs the cancellation reason registry screens, following the same pattern as the other registry
 * beans. Permission-checked entry actions open the form in insert or edit mode and generate a
 * token. gravar validates that token and then inserts or updates through the DAO. The cached list
 * listMotivoCancelamento is loaded by prepararConsulta and then adjusted in place by gravar and
 * excluir.
 */
package sistema.navegacao.cadastros;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import sistema.modelo.beans.MotivoCancelamento;
import sistema.modelo.dao.MotivoCancelamentoDao;
import sistema.uteis.FacesUteis;

public class CadastrarMotivoDeCancelamento implements Serializable {

   private static final long serialVersionUID = 1L;
   private boolean inclusao;
   private MotivoCancelamento motivoCancelamento;
   private List<MotivoCancelamento> listMotivoCancelamento;

   /**
    * The try block catches a failure of the permission check or of token generation, reports it as
    * a fatal message and returns null, leaving the user on the current view.
    */
   public String prepararCadastro() {
      try {
         if(!FacesUteis.possuiPermissao("Cadastrar motivo de cancelamento"))
            return "acessoNegado";         
         
         FacesUteis.generateToken();
         
         inclusao = true;
         motivoCancelamento = new MotivoCancelamento();
         return "motivoCancelamento";
      }
      catch(Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
         return null;
      }
   }

   public String gravar() {
      try {
         if(!FacesUteis.validateToken())
            return "operacaoInvalida";         
         
         MotivoCancelamentoDao motivoCancelamentoDao = new MotivoCancelamentoDao();

         // inclusao, set by prepararCadastro and cleared by prepararAlteracao, chooses between
         // insert and update; only an insert adds the object to the cached list.
         if(inclusao) {
            motivoCancelamentoDao.cadastrar(motivoCancelamento);
            listMotivoCancelamento.add(motivoCancelamento);
         }
         else
            motivoCancelamentoDao.alterar(motivoCancelamento);

         Collections.sort(listMotivoCancelamento);

         return "motivoCancelamento";
      }
      catch(Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
         return null;
      }
   }

   public String prepararConsulta() {
      // Listing is guarded by its own permission, separate from the permissions checked for
      // creating, editing and deleting.
      if(!FacesUteis.possuiPermissao("Consultar cadastro motivo de cancelamento"))
         return "acessoNegado";
      
      atualizaLista();
      
      return "ok";
   }

   public String prepararAlteracao() {
      if(!FacesUteis.possuiPermissao("Alterar motivo de cancelamento"))
         return "acessoNegado";
      
      FacesUteis.generateToken();
      
      // The row is read from the data table registered as motivoDeCancelamento, the same name that
      // excluir reads from.
      motivoCancelamento = 
         (MotivoCancelamento)FacesUteis.getDataTableObject("motivoDeCancelamento");

      inclusao = false;

      return "motivoCancelamento";
   }

   public void excluir(ActionEvent event) {
      try {
         if(FacesUteis.possuiPermissao("Excluir cadastro de motivo de cancelamento")) {
            motivoCancelamento = 
               (MotivoCancelamento)FacesUteis.getDataTableObject("motivoDeCancelamento");

            // The delete runs by code before the list is changed, so a DAO failure leaves the
            // cached list as it was.
            new MotivoCancelamentoDao().excluir(motivoCancelamento.getCodigo());
            listMotivoCancelamento.remove(motivoCancelamento);
         }
      }
      catch(Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
      }
   }

   private void atualizaLista() {
      try {
         // Loads every reason ordered by nome; the list is not re-sorted here, unlike after
         // gravar.
         listMotivoCancelamento = new MotivoCancelamentoDao().
               pesquisarTodos("nome");
      }
      catch(Exception exe) {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
      }
   }

   public MotivoCancelamento getMotivoCancelamento() {
      return motivoCancelamento;
   }

   public void setMotivoCancelamento(MotivoCancelamento motivoCancelamento) {
      this.motivoCancelamento = motivoCancelamento;
   }

   public List<MotivoCancelamento> getListMotivoCancelamento() {
      return listMotivoCancelamento;
   }

   public void setListMotivoCancelamento(
         List<MotivoCancelamento> listMotivoCancelamento) {
      this.listMotivoCancelamento = listMotivoCancelamento;
   }
}
