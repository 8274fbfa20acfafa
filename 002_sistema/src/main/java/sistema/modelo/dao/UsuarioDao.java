/*
 * Reads and changes user accounts. The listing methods build Hibernate criteria ordered by office
 * name and then user name, and the four family methods all funnel into getFamiliaDoUsuario, which
 * scopes users to the offices the caller has permissions on. Login checks credentials and the
 * active flag, loads the lazy collections and logs the access. Permission checks register unknown
 * module names, while portfolio transfer and the dependency check run plain SQL against cliente,
 * linha and pedido.
 */
package sistema.modelo.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

import sistema.modelo.beans.AppException;
import sistema.modelo.beans.Escritorio;
import sistema.modelo.beans.LancamentoVendedor;
import sistema.modelo.beans.Modulo;
import sistema.modelo.beans.Usuario;
import sistema.persistencia.HibernateUtil;
import sistema.uteis.FacesUteis;

public class UsuarioDao extends Dao<Usuario>{
    
    public UsuarioDao() {
        super(Usuario.class);
    }

    public List<Usuario> pesquisarUsuariosAtivos() throws Exception {
        return pesquisarUsuarios("Sim");
    }
    
    public List<Usuario> pesquisarUsuariosInativos() throws Exception {
        return pesquisarUsuarios("Não");
    }
    
    /**
     * usuarioAtivo is matched literally against the ativo column; the wrappers above pass "Sim" or
     * "Não".
     */
    public List<Usuario> pesquisarUsuarios(String usuarioAtivo) throws Exception {
        Session session = HibernateUtil.getSession();
        Criteria criteriaUsuario = session.createCriteria(Usuario.class);
        criteriaUsuario.add(Expression.eq("ativo", usuarioAtivo));
        // Joining escritorio puts office name as the primary sort, and user name from the next
        // line breaks ties within an office.
        criteriaUsuario.createCriteria("escritorio").addOrder(Order.asc("nome"));
        criteriaUsuario.addOrder(Order.asc("nome"));
        return criteriaUsuario.list();
    }

    public List<Usuario> getFamiliaAtivaDeVendedorDoUsuario (Usuario donoConsulta) throws Exception {
        return getFamiliaDoUsuario(donoConsulta, "Vendedor", "Sim");
    }
    
    public List<Usuario> getFamiliaAtivaDeTelemarketingDoUsuario (Usuario donoConsulta) throws Exception {
        return getFamiliaDoUsuario(donoConsulta, "Telemarketing", "Sim");
    }
    
    public List<Usuario> getFamiliaAtivaGeralDoUsuario (Usuario donoConsulta) throws Exception {
        return getFamiliaDoUsuario(donoConsulta, "Todos", "Sim");
    }
    
    public List<Usuario> getFamiliaGeralDoUsuario (Usuario donoConsulta) throws Exception {
        return getFamiliaDoUsuario(donoConsulta, "Todos", null);
    }
    
    private List<Usuario> getFamiliaDoUsuario(Usuario donoConsulta, String tipo, String ativo) throws Exception {
        List<Usuario> resultado = new ArrayList<>();
        // A user limited to their own data gets a one-element list containing only themselves,
        // with no query run, regardless of tipo and ativo.
        if (donoConsulta.isAcessarApenasPropriosDados()) {
            resultado.add(donoConsulta);
        } else {
            Criteria c = HibernateUtil.getSession().createCriteria(Usuario.class);
            c.add(Expression.in("escritorio", donoConsulta.getPermissoesEscritorios()));
            if (ativo != null) {
                c.add(Expression.eq("ativo", ativo));
            }
            if (!"Todos".equals(tipo)) {
                c.add(Expression.eq("tipo", tipo));
            }
            c.createCriteria("escritorio").addOrder(Order.asc("nome"));
            c.addOrder(Order.asc("nome"));
            resultado = c.list();
        }
        return resultado;
    }
    
    public List<Usuario> getVendedoresDosEscritorios(List<Escritorio> escritorios) throws Exception {
        Criteria c = HibernateUtil.getSession().createCriteria(Usuario.class);
        c.add(Expression.in("escritorio", escritorios));
        c.add(Expression.eq("ativo", "Sim"));
        c.add(Expression.eq("tipo", "Vendedor"));
        c.createCriteria("escritorio").addOrder(Order.asc("nome"));
        c.addOrder(Order.asc("nome"));
        return c.list();
    }
    
    public Usuario efetuarLogin(String nomeUsuario, String senha) throws Exception {
        Criterion criterion = Expression.and(Expression.eq("login", nomeUsuario), Expression.eq("senha", senha));
        // No match returns null to the caller, while a matching but inactive account raises
        // AppException, so callers can tell wrong credentials from a disabled account.
        Usuario usuario = super.carregarByEquals(criterion);
        if (usuario != null) {
            if ("Sim".equals(usuario.getAtivo())) {
                // Forces the lazy modulos and permissoesEscritorios collections to load, so
                // possuiPermissao and getFamiliaDoUsuario can read them later from the returned
                // user.
                Hibernate.initialize(usuario.getModulos());
                Hibernate.initialize(usuario.getPermissoesEscritorios());
                // Access is logged only for successful logins of active accounts.
                new AcessoLogDao().gravarLogAcesso(usuario);
                return usuario;
            } else {
                throw new AppException("Essa conta de usuário está desativada");
            }
        }
        return null;
    }

    public List<LancamentoVendedor> getLancamentos(Usuario vendedor, Date dataInicial, Date dataFinal) throws Exception {
        Criteria criteria = HibernateUtil.getSession().createCriteria(LancamentoVendedor.class);
        criteria.add(Expression.eq("vendedor", vendedor));
        // between includes both endpoints, so launches dated exactly on dataInicial or dataFinal
        // are returned.
        criteria.add(Expression.between("dataCalculo", dataInicial, dataFinal));
        criteria.addOrder(Order.asc("codigo"));
        return criteria.list();
    }
    
    /**
     * The resource must equal a module name exactly. If nothing matches, the method returns false.
     * Any exception, including one from registering the module, is logged and also yields false,
     * so an error always denies access.
     */
    public static synchronized boolean possuiPermissao(Usuario usuario, String recurso) {
        try {
            for (Modulo modulo : usuario.getModulos()) {
                if (recurso.equals(modulo.getNome())) {
                    return true;
                }
            }
            // registra o módulo caso ainda não exista
            cadastrarModuloSeNaoExistir(recurso);
        } catch (Exception exe) {
            FacesUteis.gravarLog(exe);
        }
        return false;
    }

    /**
     * Holds the same class lock as possuiPermissao, and inserts only after finding no module with
     * that name, so repeated checks of one unknown resource add it once.
     */
    private static synchronized void cadastrarModuloSeNaoExistir(String nome) throws Exception {
        ModuloDao moduloDao = new ModuloDao();
        if (moduloDao.carregarByEquals("nome", nome) == null) {
            Modulo modulo = new Modulo();
            modulo.setNome(nome);
            moduloDao.cadastrar(modulo);
        }
    }
    
    /**
     * Moves clients and lines from one seller to another. Orders move only when pedidos is true.
     */
    public void transferirCarteiraVendedor(Usuario vendedorOrigem, Usuario vendedorDestino, boolean pedidos) throws Exception {
        Connection cnn = null;
        try {
            cnn = getConnection();
            PreparedStatement ps1 = cnn.prepareStatement("update cliente set vendedor = ? where vendedor = ?");
            ps1.setInt(1, vendedorDestino.getCodigo());
            ps1.setInt(2, vendedorOrigem.getCodigo());
            ps1.execute();
            ps1.close();
            
            PreparedStatement ps2 = cnn.prepareStatement("update linha set vendedor = ? where vendedor = ?");
            ps2.setInt(1, vendedorDestino.getCodigo());
            ps2.setInt(2, vendedorOrigem.getCodigo());
            ps2.execute();
            ps2.close();
            
            if (pedidos) {
                PreparedStatement ps3 = cnn.prepareStatement("update pedido set vendedor = ? where vendedor = ?");
                ps3.setInt(1, vendedorDestino.getCodigo());
                ps3.setInt(2, vendedorOrigem.getCodigo());
                ps3.execute();
                ps3.close();
            }
            // The commit is issued only after all updates have run, and any failure before it
            // rolls them back and rethrows the original exception.
            cnn.commit();
        } catch (Exception exe) {
            // cnn stays null if getConnection itself failed, in which case there is nothing to
            // roll back.
            if (cnn != null) {
                cnn.rollback();
            }
            throw exe;
        }
    }
    
    public void verificarDependenciasUsuario(Usuario usuario) throws Exception {
        SQLQuery clienteQuery = HibernateUtil.getSession().createSQLQuery("select count(*) from cliente where vendedor=" + usuario.getCodigo());
        SQLQuery linhaQuery = HibernateUtil.getSession().createSQLQuery("select count(*) from linha where vendedor=" + usuario.getCodigo());
        
        // Counts are parsed through toString so the check works whatever numeric type the native
        // query returns. Either count being positive blocks the user, and returning normally means
        // neither table references them.
        if (Integer.parseInt(clienteQuery.uniqueResult().toString()) > 0 || Integer.parseInt(linhaQuery.uniqueResult().toString()) > 0) {
            throw new AppException("O vendedor ainda possui cliente ou linha em sua carteira.");
        }
    }
}
