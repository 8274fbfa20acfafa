/*
 * Keeps a list of TerceiroModelo records, each tied to one vendedor, and persists the whole list
 * through StreamManager. carregarConfiguracao restores and sorts the list. prepararCadastro or
 * prepararAlteracao sets the current record and the inclusao flag, then fills the option lists.
 * The page edits name lists, and gravar turns those names back into Item, TipoSolicitacao and
 * Tramite objects before saving the full list. Copying runs in two steps: prepararCopiaComissao
 * picks the source record, then copiarComissao adds a copy for another vendedor. Before a record
 * is added, verificarDuplicidadeVendedor rejects any vendedor that already has one.
 */
package sistema.comissao.navegacao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import sistema.comissao.beans.TerceiroModelo;
import sistema.comissao.stream.StreamManager;
import sistema.componentes.SelectOneMenu;
import sistema.modelo.beans.Item;
import sistema.modelo.beans.TipoSolicitacao;
import sistema.modelo.beans.Tramite;
import sistema.modelo.beans.Usuario;
import sistema.modelo.dao.ItemDao;
import sistema.modelo.dao.TipoSolicitacaoDao;
import sistema.modelo.dao.TramiteDao;
import sistema.modelo.dao.UsuarioDao;
import sistema.uteis.FacesUteis;

public class TerceiroModeloConsultar implements Serializable
{
   private static final long serialVersionUID = 1L;
   
   /**
    * Every save writes the whole listTerceiroModelo, and every restore reads it back as one unit;
    * no single record is written on its own.
    */
   private StreamManager                    streamManager            = new StreamManager(TerceiroModelo.class);
   private List<TerceiroModelo>             listTerceiroModelo       = new ArrayList<>();
   private TerceiroModelo                   terceiroModelo           = null;
   /**
    * True while a new record is being registered, false while one is being edited; gravar uses it
    * to decide whether to run the duplicate check and whether to append the record.
    */
   private boolean                          inclusao;
      
   // objetos diversos auxiliares
   private SelectOneMenu<Usuario>           selectOneVendedor        = new SelectOneMenu<>();
   
   private List<SelectItem>                 selectItensItem          = new ArrayList<>();
   private List<SelectItem>                 selectItensTramite       = new ArrayList<>();
   private List<SelectItem>                 selectItensSolicitacao   = new ArrayList<>();

   /**
    * The six name lists hold the selections made in the page as plain strings; gravar resolves
    * each name back to an entity by its "nome" field, so names act as lookup keys.
    */
   private List<String>                     listItensAltas           = new ArrayList<>();
   private List<String>                     listItensDados           = new ArrayList<>();
   private List<String>                     listItensPen             = new ArrayList<>();
   private List<String>                     listSolicitacoesAltas    = new ArrayList<>();
   private List<String>                     listSolicitacoesTrocas   = new ArrayList<>();
   private List<String>                     listTramitesValidos      = new ArrayList<>();
   
   public String carregarConfiguracao()
   {
      try
      {
         // restore may give null when nothing has been saved yet, which the next check turns into
         // an empty list.
         listTerceiroModelo = ( List<TerceiroModelo> ) streamManager.restore();
         if ( listTerceiroModelo == null )
            listTerceiroModelo = new ArrayList<TerceiroModelo>();
         // Sorting uses TerceiroModelo's own natural ordering, so the type must be Comparable.
         Collections.sort(listTerceiroModelo);
         return "terceiroModelo";
      }
      catch ( Exception exe )
      {
         // On failure the message is published and the null outcome keeps the user on the current
         // view.
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
         return null;
      }
   }
   
   public String prepararCadastro()
   {
      try
      {
         // With this flag set, gravar checks the vendedor for duplicates and appends the new
         // record to the list.
         inclusao = true;
         terceiroModelo = new TerceiroModelo();
         inicializarComponentes();
         return "terceiroModelo";
      }
      catch ( Exception exe )
      {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
         return null;
      }
   }
   
   public String prepararAlteracao()
   {
      try
      {
         // With this flag cleared, gravar neither checks duplicates nor appends, so changes reach
         // the stream only through an object already held in listTerceiroModelo.
         inclusao = false;
         
         // captura objeto da datatable + inicializa os componentes
         terceiroModelo = ( TerceiroModelo ) FacesUteis.getDataTableObject("terceiroModelo");
         // This call must come before the loops below, because it replaces all six name lists with
         // empty ones; calling it afterwards would wipe the names just loaded.
         inicializarComponentes();
         
         // lê as informações do bean para as variaveis auxiliares
         for( Item i : terceiroModelo.getItensAltas() )
            listItensAltas.add(i.getNome());
         
         for( Item i : terceiroModelo.getItensDados() )
            listItensDados.add(i.getNome());
         
         // The record's item list here comes from getItemPen and fills listItensPen.
         for( Item i : terceiroModelo.getItemPen() )
            listItensPen.add(i.getNome());
         
         for( TipoSolicitacao t : terceiroModelo.getTipoSolicitacaoAltas() )
            listSolicitacoesAltas.add(t.getNome());
         
         for( TipoSolicitacao t : terceiroModelo.getTipoSolicitacaoTrocas() )
            listSolicitacoesTrocas.add(t.getNome());
         
         for( Tramite t : terceiroModelo.getTramitesValidos() )
            listTramitesValidos.add(t.getNome());
         
         return "terceiroModelo";
      }
      catch ( Exception exe )
      {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
         return null;
      }
   }
   
   /**
    * Throws to the caller, whose catch reports the error. It resets the selection lists and
    * rebuilds the vendedor menu and the option lists from the DAOs. terceiroModelo must already be
    * set, since its vendedor preselects the menu; an empty name is passed when there is no
    * vendedor.
    */
   private void inicializarComponentes() throws Exception
   {
      // zera listas auxiliares
      listItensAltas = new ArrayList<String>();
      listItensDados = new ArrayList<String>();
      listItensPen = new ArrayList<String>();
      listSolicitacoesAltas = new ArrayList<String>();
      listSolicitacoesTrocas = new ArrayList<String>();
      listTramitesValidos = new ArrayList<String>();
      
      // vendedor
      selectOneVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()), (terceiroModelo.getVendedor() == null ? "" :terceiroModelo.getVendedor().getNome()));

      // itens
      selectItensItem = new ArrayList<SelectItem>();
      // Only active items are offered, ordered by "nome"; each option's value is just the item
      // name.
      List<Item> todosItens = new ItemDao().pesquisarItensAtivos("nome");
      for( Item i : todosItens )
         selectItensItem.add(new SelectItem(i.getNome()));
      
      // solicitacoes
      selectItensSolicitacao = new ArrayList<SelectItem>();
      // All request types are offered, not only active ones.
      List<TipoSolicitacao> todasSolicitacoes = new TipoSolicitacaoDao().pesquisarTodos("nome");
      for( TipoSolicitacao t : todasSolicitacoes )
         selectItensSolicitacao.add(new SelectItem(t.getNome()));
      
      // tramites
      selectItensTramite = new ArrayList<SelectItem>();
      // Only active tramites are offered as options.
      List<Tramite> todosTramites = new TramiteDao().pesquisarAtivos();
      for( Tramite t : todosTramites )
         selectItensTramite.add(new SelectItem(t.getNome()));
   }
   
   public String gravar()
   {
      try
      {
         // valida se o vendedor ja não contém tabela de comissao
         if (this.inclusao)
            if (!this.verificarDuplicidadeVendedor())
            {
               FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, "Esse vendedor já possui tabela de comissão!");
               return null;
            }
         
         // instancia os daos
         ItemDao itemDao = new ItemDao();
         TipoSolicitacaoDao tipoSolicitacaoDao = new TipoSolicitacaoDao();
         TramiteDao tramiteDao = new TramiteDao();
         
         // vendedor
         terceiroModelo.setVendedor(selectOneVendedor.getObject());
         
         // monta novamente todas as listas
         terceiroModelo.setItemPen(new ArrayList<Item>());
         terceiroModelo.setItensAltas(new ArrayList<Item>());
         terceiroModelo.setItensDados(new ArrayList<Item>());
         terceiroModelo.setTipoSolicitacaoAltas(new ArrayList<TipoSolicitacao>());
         terceiroModelo.setTipoSolicitacaoTrocas(new ArrayList<TipoSolicitacao>());
         terceiroModelo.setTramitesValidos(new ArrayList<Tramite>());
      
         for( String s: listItensAltas )
            terceiroModelo.getItensAltas().add(itemDao.carregarByEquals("nome", s));
         
         for( String s: listItensDados )
            terceiroModelo.getItensDados().add(itemDao.carregarByEquals("nome", s));
         
         for( String s: listSolicitacoesAltas )
            terceiroModelo.getTipoSolicitacaoAltas().add(tipoSolicitacaoDao.carregarByEquals("nome", s));
         
         for( String s: listSolicitacoesTrocas )
            terceiroModelo.getTipoSolicitacaoTrocas().add(tipoSolicitacaoDao.carregarByEquals("nome", s));
         
         for( String s: listTramitesValidos )
            terceiroModelo.getTramitesValidos().add(tramiteDao.carregarByEquals("nome", s));
         
         for( String s: listItensPen )
            terceiroModelo.getItemPen().add(itemDao.carregarByEquals("nome", s));
         
         // grava no stream
         if( inclusao )
            listTerceiroModelo.add(terceiroModelo);
         // Saving rewrites the whole list, the new or edited record included.
         streamManager.save(listTerceiroModelo);

         return "terceiroModelo";
      }
      catch ( Exception e )
      {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
         return null;
      }
   }

   /**
    * Runs as an action listener, so it returns no navigation outcome and the view stays where it
    * is.
    */
   public void excluir(ActionEvent e)
   {
      try
      {
         // captura registro datatable
         terceiroModelo = ( TerceiroModelo ) FacesUteis.getDataTableObject("terceiroModelo");
         
         // remove da lista e grava no stream
         listTerceiroModelo.remove(terceiroModelo);
         streamManager.save(listTerceiroModelo);
      }
      catch ( Exception exe )
      {
         FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
      }
   }
   
   // ---------------------------------------------------- COPIAR COMISSAO ------------------------------------------------------
   public String prepararCopiaComissao()
   {
	   try
	   {
		   // captura o registro selecionado + vendedor
		   terceiroModelo = ( TerceiroModelo ) FacesUteis.getDataTableObject("terceiroModelo");
		   // Unlike inicializarComponentes, no vendedor is preselected here; the user must choose
		   // the target vendedor for the copy.
		   selectOneVendedor = new SelectOneMenu<Usuario>(new UsuarioDao().getFamiliaAtivaDeVendedorDoUsuario(FacesUteis.getUsuarioLogado()));
		   return "preparCopiaTerceiroModelo";
	   }
	   catch ( Exception exe )
	   {
		   FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
		   return null;
	   }
   }
   
   /**
    * Expects prepararCopiaComissao to have run first, so terceiroModelo holds the source record
    * and selectOneVendedor holds the target vendedor's menu.
    */
   public String copiarComissao()
   {
      try
      {
    	  // valida se o vendedor ja não contém tabela de comissao
          if (!this.verificarDuplicidadeVendedor())
          {
             FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, "Esse vendedor já possui tabela de comissão!");
             return null;
          }
         
          // clona o registro de comissao + grava no stream
    	  TerceiroModelo novoModelo = (TerceiroModelo) this.terceiroModelo.clone();
          novoModelo.setVendedor(this.selectOneVendedor.getObject());
          this.listTerceiroModelo.add(novoModelo);
    	  streamManager.save(listTerceiroModelo);
    	  
    	  return "terceiroModeloCopiado";
      }
      catch ( Exception e )
      {
          FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, e);
          return null;
      }
   }
   // metodos auxiliares
   private boolean verificarDuplicidadeVendedor()
   {
   	  // Compares the selected vendedor's codigo with the vendedor of each saved record. It returns
   	  // false on the first match and true when nothing matches, which includes an empty list.
   	  Usuario usuario = this.selectOneVendedor.getObject();
   	  // realiza a iteracao dos itens da tabela de comissao
   	  for (TerceiroModelo tm : this.listTerceiroModelo)
   		  if (tm.getVendedor().getCodigo().equals(usuario.getCodigo()))
   			  return false;
   	  
   	  // nenhuma duplicidade
   	  return true;
   }

   // getters/setters
   public List<TerceiroModelo> getListTerceiroModelo()
   {
      // Gives the page the same list instance that the save methods write.
      return listTerceiroModelo;
   }

   public void setListTerceiroModelo(List<TerceiroModelo> listTerceiroModelo)
   {
      this.listTerceiroModelo = listTerceiroModelo;
   }

   public TerceiroModelo getTerceiroModelo()
   {
      return terceiroModelo;
   }

   public void setTerceiroModelo(TerceiroModelo terceiroModelo)
   {
      this.terceiroModelo = terceiroModelo;
   }

   public SelectOneMenu<Usuario> getSelectOneVendedor()
   {
      return selectOneVendedor;
   }

   public void setSelectOneVendedor(SelectOneMenu<Usuario> selectOneVendedor)
   {
      this.selectOneVendedor = selectOneVendedor;
   }

   public List<SelectItem> getSelectItensItem()
   {
      return selectItensItem;
   }

   public void setSelectItensItem(List<SelectItem> selectItensItem)
   {
      this.selectItensItem = selectItensItem;
   }

   public List<SelectItem> getSelectItensTramite()
   {
      return selectItensTramite;
   }

   public void setSelectItensTramite(List<SelectItem> selectItensTramite)
   {
      this.selectItensTramite = selectItensTramite;
   }

   public List<SelectItem> getSelectItensSolicitacao()
   {
      return selectItensSolicitacao;
   }

   public void setSelectItensSolicitacao(List<SelectItem> selectItensSolicitacao)
   {
      this.selectItensSolicitacao = selectItensSolicitacao;
   }

   /**
    * The name-list getters and setters bind the page's multi-select components; gravar reads
    * whatever lists are held here when it runs.
    */
   public List<String> getListItensAltas()
   {
      return listItensAltas;
   }

   public void setListItensAltas(List<String> listItensAltas)
   {
      this.listItensAltas = listItensAltas;
   }

   public List<String> getListItensDados()
   {
      return listItensDados;
   }

   public void setListItensDados(List<String> listItensDados)
   {
      this.listItensDados = listItensDados;
   }

   public List<String> getListSolicitacoesAltas()
   {
      return listSolicitacoesAltas;
   }

   public void setListSolicitacoesAltas(List<String> listSolicitacoesAltas)
   {
      this.listSolicitacoesAltas = listSolicitacoesAltas;
   }

   public List<String> getListSolicitacoesTrocas()
   {
      return listSolicitacoesTrocas;
   }

   public void setListSolicitacoesTrocas(List<String> listSolicitacoesTrocas)
   {
      this.listSolicitacoesTrocas = listSolicitacoesTrocas;
   }

   public List<String> getListTramitesValidos()
   {
      return listTramitesValidos;
   }

   public void setListTramitesValidos(List<String> listTramitesValidos)
   {
      this.listTramitesValidos = listTramitesValidos;
   }

   public List<String> getListItensPen()
   {
      return listItensPen;
   }

   public void setListItensPen(List<String> listItensPen)
   {
      this.listItensPen = listItensPen;
   }

   /**
    * Lets the page tell registering apart from editing.
    */
   public boolean isInclusao()
   {
      return inclusao;
   }

   public void setInclusao(boolean inclusao)
   {
      this.inclusao = inclusao;
   }

}
