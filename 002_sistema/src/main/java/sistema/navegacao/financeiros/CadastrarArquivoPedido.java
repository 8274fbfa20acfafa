/*
 * Manages the attachments of a Pedido chosen in a table: it lists them, saves an upload to disk
 * with an Arquivo record, and deletes a record along with its file. Both pedido and listArquivos
 * start as null and are filled only by consultarArquivosPedido, so that method has to run before
 * an upload or a delete. Files are named after the order's CNPJ plus a timestamp and stored in the
 * folder from ConfiguracaoDao. The in-memory list is updated alongside each DAO call.
 */
package sistema.navegacao.financeiros;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import org.apache.myfaces.custom.fileupload.UploadedFile;

import sistema.modelo.beans.Arquivo;
import sistema.modelo.beans.Pedido;
import sistema.modelo.dao.ArquivoDao;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.uteis.FacesUteis;

public class CadastrarArquivoPedido implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private Pedido pedido;
    /**
     * Null until consultarArquivosPedido assigns the DAO result.
     */
    private List<Arquivo> listArquivos;
    private UploadedFile uploadedFile;
    
    public void excluir(ActionEvent event)
    {
        try
        {
            // Without the permission no action is taken and no message is shown.
            if (FacesUteis.possuiPermissao("Excluir arquivo do pedido"))
            {
                Arquivo arquivo = (Arquivo) FacesUteis.getDataTableObject("arquivo");
                // Deletes the row first, then the file at the configured folder plus the stored
                // name, joined with no separator added.
                new ArquivoDao().excluir(arquivo.getCodigo());
                listArquivos.remove(arquivo);
                File file = new File(ConfiguracaoDao.getInstance().getCaminhoArquivos()+arquivo.getCaminho());
                file.delete();               
            }
        }
        catch (Exception exe)
        {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }
    
    public String consultarArquivosPedido()
    {
        try
        {
        	if (!FacesUteis.possuiPermissao("Acessar arquivos do pedido"))
            	return "acessoNegado";
            // Reads the row selected in the table bound under the name "pedido".
            pedido = (Pedido) FacesUteis.getDataTableObject("pedido");
            listArquivos = new ArquivoDao().getArquivosPedido(pedido);
            return "arquivo";
        }
        catch (Exception exe)
        {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }
    
    public String concluiuUpload()
    {
        try
        {
            if (uploadedFile == null)
            {
                FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_INFO, "Selecione o arquivo!");
                return null;
            }
            String nomePastaArquivo = ConfiguracaoDao.getInstance().getCaminhoArquivos();
            String[] resultado = uploadedFile.getName().split("\\.");
            // The extension is the final dot-separated piece, so "pedido.v2.xlsx" gives "xlsx".
            String extensaoArquivo = resultado[resultado.length - 1];
            Long dataCriacao = System.currentTimeMillis();
            // Uses the order's CNPJ rather than a code, so the name is the CNPJ, a dash, the
            // millisecond timestamp and the extension. The same timestamp is also saved as
            // dataEnvio.
            String nomeNovoArquivo = pedido.getCnpj() + "-" + dataCriacao + "." + extensaoArquivo;
            FileOutputStream fos = new FileOutputStream(nomePastaArquivo+nomeNovoArquivo);
            FileChannel channelOut = fos.getChannel();
            ReadableByteChannel channelIn = Channels.newChannel(uploadedFile.getInputStream());
            try
            {
                // Copies up to getSize bytes of the upload into the file from position 0.
                channelOut.transferFrom(channelIn, 0, uploadedFile.getSize());
            }
            finally
            {
                // Closing in finally releases both channels even when the copy throws.
                channelIn.close();
                channelOut.close();
            }
            Arquivo arquivo = new Arquivo();
            arquivo.setCaminho(nomeNovoArquivo);
            // Keeps only the last path segment of the client-supplied name as the display name.
            arquivo.setNome(new File(uploadedFile.getName()).getName());
            arquivo.setPedido(pedido);
            arquivo.setDataEnvio(new Date(dataCriacao));
            arquivo.setCliente(null);
            // Shown in the list at once, which needs listArquivos to have been loaded by the query
            // method.
            listArquivos.add(arquivo);
            new ArquivoDao().cadastrar(arquivo);
            uploadedFile = null;
            fos.close();
           
            return "arquivo";

        }
        catch (Exception exe)
        {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }

    //Getters e Setters
    
    public UploadedFile getUploadedFile()
    {
        return uploadedFile;
    }
    
    public void setUploadedFile(UploadedFile uploadedFile)
    {
        this.uploadedFile = uploadedFile;
    }
    
    public List<Arquivo> getListArquivos()
    {
        return listArquivos;
    }
    
    public void setListArquivos(List<Arquivo> listArquivos)
    {
        this.listArquivos = listArquivos;
    }

    public void setPedido(Pedido pedido)
    {
        this.pedido = pedido;
    }

    public Pedido getPedido()
    {
        return pedido;
    }
 
}
