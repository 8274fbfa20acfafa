/*
 * Linha holds one line record: its customer, device, contract and validity dates, cancellation and
 * block data, and its lists of items and discounts. Most members are plain properties, but several
 * values are derived on each call. getItensAtivoLinha filters items whose situation is "Ativo",
 * and the formatted text, the sum and getTotalLiquido are built on it. getDescontoValido adds up
 * discounts still in force. getStatus and isBloqueada read motivoCancelamento and
 * situacaoBloqueio, and situacaoBloqueio must be non-null whenever there is no cancellation
 * reason.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import limasoftware.conversao.ConverteDatas;

import sistema.componentes.ConvertValor;
import sistema.componentes.Selecionavel;

public class Linha implements Comparable<Linha>,Selecionavel,DataLog,Serializable{
    private static final long serialVersionUID = 1L;
    private Integer codigo;
    private Cliente cliente;
    private String numeroLinha;
    private Aparelho aparelho;
    private BigDecimal unitario;
    private String localidade;
    private String tipoNegocio;
    private BigDecimal vigenciaContrato;
    private Date dataVigencia;
    private Date dataHabilitacao;
    private MotivoCancelamento motivoCancelamento;
    private Date dataCancelamento;
    private String obsCancelamento;
    private Usuario vendedor;
    private String numeroFormulario;
    private String vivoCorp;
    private String numeroConta;
    private TipoSolicitacao tipoSolicitacao;
    private Integer minutagem;
    private Date dataTroca;
    private Boolean mailingTroca;
    private Boolean flag;
    /**
     * Starts as an empty list so the active-item helpers and doLog can loop over a new bean; they
     * do no null check, so setItensLinha must not be given null.
     */
    private List<ItemLinha> itensLinha=new ArrayList<ItemLinha>();
    /**
     * Starts empty for the same reason: getDescontoValido loops over it without a null check.
     */
    private List<DescontoLinha> descontosLinha=new ArrayList<DescontoLinha>();
    private Segmento segmento;
    private Date dataBloqueio;
    private Date previsaoCancelamento;
    private String protocoloBloqueio;
    private String situacaoBloqueio;
    /**
     * No setter; getStatus recomputes and overwrites this on every call, so its stored value is
     * only the last text returned.
     */
    private String status;

    @Override
    public Integer getCodigo(){
        return codigo;
    }

    public void setCodigo(Integer codigo){
        this.codigo=codigo;
    }

    public Cliente getCliente(){
        return cliente;
    }

    public void setCliente(Cliente cliente){
        this.cliente=cliente;
    }

    public String getNumeroLinha(){
        return numeroLinha;
    }

    public void setNumeroLinha(String linha){
        this.numeroLinha=linha;
    }

    public Aparelho getAparelho(){
        return aparelho;
    }

    public void setAparelho(Aparelho aparelho){
        this.aparelho=aparelho;
    }

    public BigDecimal getUnitario(){
        return unitario;
    }

    public void setUnitario(BigDecimal valor){
        this.unitario=valor;
    }

    public String getLocalidade(){
        return localidade;
    }

    public void setLocalidade(String localidade){
        this.localidade=localidade;
    }

    public String getTipoNegocio(){
        return tipoNegocio;
    }

    public void setTipoNegocio(String negocio){
        this.tipoNegocio=negocio;
    }

    public BigDecimal getVigenciaContrato(){
        return vigenciaContrato;
    }

    public void setVigenciaContrato(BigDecimal vigencia){
        this.vigenciaContrato=vigencia;
    }

    public Date getDataVigencia(){
        return dataVigencia;
    }

    public void setDataVigencia(Date dataVigencia){
        this.dataVigencia=dataVigencia;
    }

    public Date getDataHabilitacao(){
        return dataHabilitacao;
    }

    public void setDataHabilitacao(Date dataHabilitacao){
        this.dataHabilitacao=dataHabilitacao;
    }

    public MotivoCancelamento getMotivoCancelamento(){
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(MotivoCancelamento motivoCancelamento){
        this.motivoCancelamento=motivoCancelamento;
    }

    public Date getDataCancelamento(){
        return dataCancelamento;
    }

    public void setDataCancelamento(Date dataCancelamento){
        this.dataCancelamento=dataCancelamento;
    }

    public String getObsCancelamento(){
        return obsCancelamento;
    }

    public void setObsCancelamento(String obsCancelamento){
        this.obsCancelamento=obsCancelamento;
    }

    public String getNumeroFormulario(){
        return numeroFormulario;
    }

    public void setNumeroFormulario(String numeroFormulario){
        this.numeroFormulario=numeroFormulario;
    }

    public String getVivoCorp(){
        return vivoCorp;
    }

    public void setVivoCorp(String vivoCorp){
        this.vivoCorp=vivoCorp;
    }

    public String getNumeroConta(){
        return numeroConta;
    }

    public void setNumeroConta(String numeroConta){
        this.numeroConta=numeroConta;
    }

    public TipoSolicitacao getTipoSolicitacao(){
        return tipoSolicitacao;
    }

    public void setTipoSolicitacao(TipoSolicitacao tipoSolicitacao){
        this.tipoSolicitacao=tipoSolicitacao;
    }

    public Integer getMinutagem(){
        return minutagem;
    }

    public void setMinutagem(Integer minutagem){
        this.minutagem=minutagem;
    }

    public List<ItemLinha> getItensLinha(){
        return itensLinha;
    }

    /**
     * Matches the situation exactly and case-sensitively against "Ativo", and a null situation is
     * skipped. The result is a fresh list, so adding to or removing from it leaves itensLinha
     * unchanged, though the items themselves are shared.
     */
    public List<ItemLinha> getItensAtivoLinha(){
        List<ItemLinha> result=new ArrayList<ItemLinha>();
        for(ItemLinha il:itensLinha){
            if("Ativo".equals(il.getSituacao())){
                result.add(il);
            }
        }

        return result;
    }

    /**
     * Each active item becomes one "group - item - formatted value" row ending in a newline. No
     * active items gives an empty string, and an item with no Item or group would throw.
     */
    public String getItensAtivoLinhaFormatado(){
        String resultado="";

        List<ItemLinha> ativosItens=getItensAtivoLinha();

        for(ItemLinha i:ativosItens){
            resultado+=i.getItem().getGrupo().getNome()+" - "+i.getItem().getNome()+" - "+ConvertValor.formatarValor(i.getValor())+"\n";
        }

        return resultado;
    }

    /**
     * Starting from ZERO means no active items yields 0. Every active item's value must be
     * non-null, because BigDecimal.add throws on null.
     */
    public BigDecimal getSomaItensAtivos(){
        BigDecimal soma=BigDecimal.ZERO;

        List<ItemLinha> ativosItens=getItensAtivoLinha();

        for(ItemLinha i:ativosItens){
            soma=soma.add(i.getValor());
        }

        return soma;
    }

    /**
     * Example: active items of 50.00 and 30.00 with a valid discount of 10.00 give 80.00 − 10.00 =
     * 70.00. The result goes negative if the valid discounts exceed the items.
     */
    public BigDecimal getTotalLiquido(){
        return getSomaItensAtivos().subtract(getDescontoValido());
    }

    /**
     * A discount counts when ConverteDatas.dayBetween, taken from the current moment to its
     * vigenciaDesconto, is zero or more. "Now" is re-read for each discount, and no valid
     * discounts gives 0.
     */
    public BigDecimal getDescontoValido(){
        BigDecimal soma=BigDecimal.ZERO;

        for(DescontoLinha dl:descontosLinha){
            if(ConverteDatas.dayBetween(new Date(), dl.getVigenciaDesconto()).intValue()>=0){
                soma=soma.add(dl.getValorDesconto());
            }
        }

        return soma;
    }

    /**
     * The active list is only derived from itensLinha, so every write through this property throws
     * IllegalArgumentException; change itensLinha instead.
     */
    public void setItensAtivoLinha(List<ItemLinha> list){
        throw new IllegalArgumentException();
    }

    public void setItensLinha(List<ItemLinha> itensLinha){
        this.itensLinha=itensLinha;
    }

    public Usuario getVendedor(){
        return vendedor;
    }

    public void setVendedor(Usuario vendedor){
        this.vendedor=vendedor;
    }

    public Date getDataTroca(){
        return dataTroca;
    }

    public void setDataTroca(Date dataTroca){
        this.dataTroca=dataTroca;
    }

    @Override
    public int compareTo(Linha o){
        try{
            // A null account on either side compares as the empty string, so lines without an
            // account sort before lines with one.
            int result=(numeroConta==null?"":numeroConta).compareTo(o.getNumeroConta()==null?"":o.getNumeroConta());

            if(result==0){
                // A null date sorts before any set date, and two null dates tie, so the comparison
                // falls through to the line number. For example, with equal accounts, null against
                // a set date gives −1.
                result=dataVigencia==null?(o.getDataVigencia()==null?0:-1):(o.getDataVigencia()==null?1:dataVigencia.compareTo(o.getDataVigencia()));

                if(result==0){
                    // A null numeroLinha here throws inside the try and is caught below.
                    result=numeroLinha.compareTo(o.getNumeroLinha());
                }
            }

            return result;
        }catch(Exception exe){
            return 0;
        }
    }

    @Override
    public String getGrupoTexto(){
        return numeroConta;
    }

    @Override
    public String getTexto(){
        return numeroLinha;
    }

    public Boolean getMailingTroca(){
        return mailingTroca;
    }

    public void setMailingTroca(Boolean mailingTroca){
        this.mailingTroca=mailingTroca;
    }

    public Boolean getFlag(){
        return flag;
    }

    public void setFlag(Boolean flag){
        this.flag=flag;
    }

    public void setSegmento(Segmento segmento){
        this.segmento=segmento;
    }

    public Segmento getSegmento(){
        return segmento;
    }

    public Date getDataBloqueio(){
        return dataBloqueio;
    }

    public void setDataBloqueio(Date dataBloqueio){
        this.dataBloqueio=dataBloqueio;
    }

    public Date getPrevisaoCancelamento(){
        return previsaoCancelamento;
    }

    public void setPrevisaoCancelamento(Date previsaoCancelamento){
        this.previsaoCancelamento=previsaoCancelamento;
    }

    public String getSituacaoBloqueio(){
        return situacaoBloqueio;
    }

    public void setSituacaoBloqueio(String situacaoBloqueio){
        this.situacaoBloqueio=situacaoBloqueio;
    }

    public String getProtocoloBloqueio(){
        return protocoloBloqueio;
    }

    public void setProtocoloBloqueio(String protocoloBloqueio){
        this.protocoloBloqueio=protocoloBloqueio;
    }

    /**
     * True for any situation other than the exact text "Sem bloqueio"; a null situacaoBloqueio
     * throws NullPointerException.
     */
    public boolean isBloqueada(){
        return !situacaoBloqueio.equals("Sem bloqueio");
    }

    public List<DescontoLinha> getDescontosLinha(){
        return descontosLinha;
    }

    public void setDescontosLinha(List<DescontoLinha> descontosLinha){
        this.descontosLinha=descontosLinha;
    }

    @Override
    public String doLog(){
        String cabecalho="";
        String itemLinhaLog="";

        cabecalho="Código.....: "+codigo+"\n"+
            "Cliente....: "+cliente.getRazao()+"\n"+
            "linha......: "+numeroLinha+"\n"+
            "Aparelho...: "+aparelho.getNome()+"\n"+
            "Vigência...: "+dataVigencia;
        // Items are walked as DataLog, so each ItemLinha supplies its own log text.
        for(DataLog dataLog:itensLinha){
            itemLinhaLog+="\n"+dataLog.doLog();
        }
        return cabecalho+itemLinhaLog;
    }

    /**
     * Gives "brand - device name", or an empty string when there is no device; a device without a
     * Marca would throw.
     */
    public String getAparelhoFormatado(){
        StringBuilder builder=new StringBuilder();
        if(aparelho!=null){
            builder.append(aparelho.getMarca().getNome());
            builder.append(" - ");
            builder.append(aparelho.getNome());
        }

        return builder.toString();
    }

    public String getStatus(){
        // Cancellation takes precedence over blocking. A line with a cancellation reason that is
        // also blocked reports "Cancelada: <reason name>", and the block text is used only when
        // there is no reason.
        if(motivoCancelamento!=null){
            status="Cancelada"+": "+motivoCancelamento.getNome();
        }else if(!situacaoBloqueio.equals("Sem bloqueio")){
            status="Bloqueda"+": "+situacaoBloqueio;
        }else{
            status="Ativa";
        }

        return status;
    }
}
