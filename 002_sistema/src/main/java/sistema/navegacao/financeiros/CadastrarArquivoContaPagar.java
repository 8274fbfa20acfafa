/*
 * Manages the attachments of one ContaPagar: it lists them, saves a new upload to disk along with
 * an Arquivo record, and deletes both the record and the disk file. consultarArquivosContaPagar
 * must run first, because it sets the contaPagar and listArquivos that the upload and delete
 * methods use. listArquivos is kept in step with the database by adding or removing the same
 * object the DAO receives, so the page refreshes without a new query. Each file sits in the folder
 * given by ConfiguracaoDao, and the Arquivo stores only its name relative to that folder.
 */
package sistema.navegacao.financeiros;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.ActionEvent;

import org.apache.myfaces.custom.fileupload.UploadedFile;

import sistema.modelo.beans.Arquivo;
import sistema.modelo.beans.ContaPagar;
import sistema.modelo.dao.ArquivoDao;
import sistema.modelo.dao.ConfiguracaoDao;
import sistema.uteis.FacesUteis;

/**
 * Cadastra um anexo na conta a Pagar
 *
 */
public class CadastrarArquivoContaPagar implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Starts as an empty ContaPagar and an empty list so the page can render before any account is
     * chosen.
     */
    private ContaPagar contaPagar = new ContaPagar();
    private List<Arquivo> listArquivos = new ArrayList<Arquivo>();
    /**
     * Filled by the upload component and set to null after a stored upload, so a resubmit with no
     * new file asks the user to select one.
     */
    private UploadedFile uploadedFile;
    
    /**
     * Exclui um anexo da conta a Pagar previamente selecionado
     */
    public void excluir(ActionEvent event)
    {
        try
        {
            // Without the permission the method returns quietly and adds no message.
            if (FacesUteis.possuiPermissao("Excluir arquivo do contas a pagar"))
            {
                Arquivo arquivo = (Arquivo) FacesUteis.getDataTableObject("arquivo");
                // The database row goes first. The disk path is the configured folder concatenated
                // directly with the stored name, so the folder value must end with a separator.
                new ArquivoDao().excluir(arquivo.getCodigo());
                listArquivos.remove(arquivo);
                File file = new File(ConfiguracaoDao.getInstance().getCaminhoArquivos()+arquivo.getCaminho());
                // The boolean result of delete is ignored, so a file already missing from disk
                // raises no error.
                file.delete();               
            }
        }
        catch (Exception exe)
        {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
        }
    }
    
    /**
     * Metódo que lista todos os anexos vinculados a uma determinada contaPagar
     */
    public String consultarArquivosContaPagar()
    {
        try
        {
        	if (!FacesUteis.possuiPermissao("Acessar arquivos do contas a pagar"))
            	return "acessoNegado";
            // Takes the row clicked in the table bound under the name "contaPagar".
            contaPagar = (ContaPagar) FacesUteis.getDataTableObject("contaPagar");
            listArquivos = new ArquivoDao().getArquivosContasPagar(contaPagar);
            return "arquivo";
        }
        catch (Exception exe)
        {
            FacesUteis.addMensagemPublica(FacesMessage.SEVERITY_FATAL, exe);
            return null;
        }
    }
    
    /**
     * Escreve o arquivo antexado em um diretório previamente declarado no sistema
     */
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
            // The extension is the text after the last dot: "nota.fiscal.pdf" gives "pdf". A name
            // with no dot gives the whole name, so "recibo" becomes the extension ".recibo".
            String[] resultado = uploadedFile.getName().split("\\.");
            String extensaoArquivo = resultado[resultado.length - 1];
            // One timestamp serves both the stored name and dataEnvio, so they match. For example,
            // account 15 at millis 1234567890123 gives "15-1234567890123.pdf".
            Long dataCriacao = System.currentTimeMillis();
            String nomeNovoArquivo = contaPagar.getCodigo() + "-" + dataCriacao + "." + extensaoArquivo;
            FileOutputStream fos = new FileOutputStream(nomePastaArquivo+nomeNovoArquivo);
            FileChannel channelOut = fos.getChannel();
            ReadableByteChannel channelIn = Channels.newChannel(uploadedFile.getInputStream());
            try
            {
                // Copies up to getSize bytes into the file starting at position 0.
                channelOut.transferFrom(channelIn, 0, uploadedFile.getSize());
            }
            finally
            {
                // Both channels are closed in finally, even when the copy throws.
                channelIn.close();
                channelOut.close();
            }
            Arquivo arquivo = new Arquivo();
            arquivo.setCaminho(nomeNovoArquivo);
            // getName keeps only the last path segment of the client-supplied name, and that
            // becomes the display name.
            arquivo.setNome(new File(uploadedFile.getName()).getName());
            arquivo.setContaPagar(contaPagar);
            arquivo.setDataEnvio(new Date(dataCriacao));
            // The attachment belongs only to the account, with no client and no order.
            arquivo.setCliente(null);
            arquivo.setPedido(null);
            // Added to the in-memory list so the page shows it right away.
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

    public ContaPagar getContaPagar()
    {
        return contaPagar;
    }

    public void setContaPagar(ContaPagar contaPagar)
    {
        this.contaPagar = contaPagar;
    }
    

}
