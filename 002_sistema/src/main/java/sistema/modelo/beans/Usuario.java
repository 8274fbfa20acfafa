/*
 * Holds a system user: name, login, password, status text, type, email, office, a flag limiting
 * access to own data, the latest commission calculation date, and lists of Modulo and permission
 * Escritorio entries. It feeds selection lists grouped by office and sorts by office then name. A
 * user equals another by codigo alone, and it writes a log text. The Login bean stores the
 * authenticated Usuario in the HTTP session under "usuario".
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sistema.componentes.Selecionavel;

public class Usuario implements Selecionavel, DataLog, Comparable<Usuario>, Serializable {
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private String nome;
    private String login;
    private String senha;
    /**
     * ativo is text, not a boolean, and nothing here limits it to fixed values.
     */
    private String ativo;
    private String tipo;
    private String email;
    private Escritorio escritorio;
    private boolean acessarApenasPropriosDados;
    private Date maiorDataCalculoComissao;
    /**
     * Both lists start empty, so callers can add to them at once. The getters hand out these same
     * list objects.
     */
    private List<Modulo> modulos = new ArrayList<Modulo>();
    private List<Escritorio> permissoesEscritorios = new ArrayList<Escritorio>();

    @Override
    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Escritorio getEscritorio() {
        return escritorio;
    }

    public void setEscritorio(Escritorio escritorio) {
        this.escritorio = escritorio;
    }

    public boolean isAcessarApenasPropriosDados() {
        return acessarApenasPropriosDados;
    }

    public void setAcessarApenasPropriosDados(boolean acessarApenasPropriosDados) {
        this.acessarApenasPropriosDados = acessarApenasPropriosDados;
    }

    public Date getMaiorDataCalculoComissao() {
        return maiorDataCalculoComissao;
    }

    public void setMaiorDataCalculoComissao(Date maiorDataCalculoComissao) {
        this.maiorDataCalculoComissao = maiorDataCalculoComissao;
    }

    public List<Modulo> getModulos() {
        return modulos;
    }

    public void setModulos(List<Modulo> modulos) {
        this.modulos = modulos;
    }

    public List<Escritorio> getPermissoesEscritorios() {
        return permissoesEscritorios;
    }

    public void setPermissoesEscritorios(List<Escritorio> permissoesEscritorios) {
        this.permissoesEscritorios = permissoesEscritorios;
    }

    @Override
    public String getTexto() {
        return nome;
    }

    /**
     * Office name used as the group label in selection lists. It is null when no office is set.
     */
    @Override
    public String getGrupoTexto() {
        return escritorio == null ? null : escritorio.getNome();
    }

    /**
     * Sorts by office name, then by user name, reading null as "". Example: a user in office "Sul"
     * and a user with no office compare as "Sul" against "", so the user with no office comes
     * first.
     */
    @Override
    public int compareTo(Usuario o) {
        String grupo = getGrupoTexto() == null ? "" : getGrupoTexto();
        String grupoOutro = o.getGrupoTexto() == null ? "" : o.getGrupoTexto();
        int result = grupo.compareTo(grupoOutro);
        if (result == 0) {
            String nomeEste = nome == null ? "" : nome;
            String nomeOutro = o.getNome() == null ? "" : o.getNome();
            result = nomeEste.compareTo(nomeOutro);
        }
        return result;
    }

    /**
     * Equal only when codigo is set on this user and matches the other's. Users with a null codigo
     * equal only themselves, and hashCode returns 0 for them.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Usuario)) {
            return false;
        }
        Usuario outro = (Usuario) obj;
        return codigo != null && codigo.equals(outro.getCodigo());
    }

    @Override
    public int hashCode() {
        return codigo == null ? 0 : codigo.hashCode();
    }

    /**
     * The log text covers the code, name, login, type, active status and office name. senha,
     * email, the flags, the date and the lists are not written.
     */
    @Override
    public String doLog() {
        return "Código....: " + codigo + "\n" +
               "Nome......: " + nome + "\n" +
               "Login.....: " + login + "\n" +
               "Tipo......: " + tipo + "\n" +
               "Ativo.....: " + ativo + "\n" +
               "Escritório: " + (escritorio == null ? "" : escritorio.getNome());
    }

}
