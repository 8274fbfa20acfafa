/*
 * A serializable record tying an Item to a Linha, with a date, situation, value, status, request
 * type, inclusion text and protocol number. compareTo gives a five-level sort order, with null
 * checks at most levels. doLog renders selected fields as text for the DataLog contract.
 */
package sistema.modelo.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ItemLinha implements Comparable<ItemLinha>, DataLog, Serializable {
	private static final long serialVersionUID = 1L;
	private Integer codigo;
	private Linha linha;
	private Item item;
	private Date data;
	private String situacao;
	private BigDecimal valor;
	private Date dataRecebimento;
	
	private String status;
	private TipoSolicitacao tipoSolicitacao;
	private String inclusao;
	private String numeroProtocolo;
	
	/**
	 * An in-memory marker with no role in compareTo or doLog. It is still serialized with the
	 * other fields.
	 */
	private boolean flag;	
	
	
	
	
	
	public Integer getCodigo(){
		return codigo;
	}
	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
	
	public Linha getLinha(){
		return linha;
	}
	public void setLinha(Linha linha){
		this.linha = linha;
	}
	
	public Item getItem(){
		return item;
	}
	public void setItem(Item item){
		this.item = item;
	}
	
	public Date getData(){
		return data;
	}
	public void setData(Date data){
		this.data = data;
	}
	
	public String getSituacao(){
		return situacao;
	}
	public void setSituacao(String situacao){
		this.situacao = situacao;
	}
	
	public Date getDataRecebimento(){
		return dataRecebimento;
	}
	public void setDataRecebimento(Date dataRecebimento){
		this.dataRecebimento = dataRecebimento;
	}
	
	public BigDecimal getValor(){
		return valor;
	}
	public void setValor(BigDecimal valor){
		this.valor = valor;
	}
	
	
	
	public TipoSolicitacao getTipoSolicitacao(){
		return tipoSolicitacao;
	}
	public void setTipoSolicitacao(TipoSolicitacao tipoSolicitacao){
		this.tipoSolicitacao = tipoSolicitacao;
	}
	
	public String getStatus(){
		return status;
	}
	public void setStatus(String status){
		this.status = status;
	}
	
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * Compares level by level and only moves to the next level on a tie: situation, group order,
	 * client name, date, then item name. A null situation counts as "", so it sorts before any
	 * non-empty situation.
	 */
	public int compareTo(ItemLinha o){
		try{
			//		Ordenação
			////////////////////////
			// 01 - SITUAÇÃO    //
			// 02 - GRUPO       //
			// 03 - CLIENTE     //
			// 04 - DATA        //
			// 05 - NOME        //
			////////////////////////
			
			int result = (this.situacao == null ? "" : this.situacao).compareTo(o.getSituacao() == null ? "" : o.getSituacao());
			if(result == 0){
				Integer ordem = this.getItem().getGrupo().getOrdem(), outraOrdem = o.getItem().getGrupo().getOrdem();
				// A null group order sorts first. For example, this order 2 against a null other
				// order gives 1, so this item comes after. Two nulls tie.
				result = ordem == null ? (outraOrdem == null ? 0 : -1) : (outraOrdem == null ? 1 : ordem.compareTo(outraOrdem));
				if(result == 0){
					String razao = this.getLinha().getCliente().getRazao(), outraRazao = o.getLinha().getCliente().getRazao();
					result = (razao == null ? "" : razao).compareTo(outraRazao == null ? "" : outraRazao);
					if(result == 0){
						// If either date is null, this level counts as a tie and the item name
						// decides.
						result = (this.data != null && o.getData() != null) ? this.getData().compareTo(o.getData()) : 0;
						if(result == 0)				
							result = this.getItem().getNome().compareTo(o.getItem().getNome());
					}
				}
			}
			return result;
		}
		catch(Exception e){
			// Any exception, such as a null item, group, linha or client, or a null item name at
			// the last step, makes the pair compare as equal.
			return 0;
		}
	}
	
	/**
	 * Dereferences linha and item directly, so both must be set before calling. Code, value and
	 * status print as "null" when unset.
	 */
	public String doLog(){
		return "Código.....: " + codigo        + "\n" +
			   "Valor......: " + valor         + "\n" +
			   "Status.....: " + status        + "\n" +
			   "Linha......: " + linha.getNumeroLinha() + "\n" +
			   "Item.......: " + item.getNome();    
	}
	public String getInclusao() {
		return inclusao;
	}
	
	public void setInclusao(String inclusao) {
		this.inclusao = inclusao;
	}
	
	public String getNumeroProtocolo() {
		return numeroProtocolo;
	}
	public void setNumeroProtocolo(String numeroProtocolo) {
		this.numeroProtocolo = numeroProtocolo;
	}
	
	
}
