/*
 * Persists one object per model class by Java serialization into a file in the configured log
 * directory, and reads it back. The constructor fixes the file name from the model class's simple
 * name, so save and restore on instances built with the same class share one file. restore returns
 * null until save has written that file.
 */
package sistema.comissao.stream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import sistema.modelo.dao.ConfiguracaoDao;

public class StreamManager implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String nomeArquivo;

    public StreamManager(Class<?> modelo) {
        // For a class named Venda the file is comissaoVenda.object. The directory string from
        // ConfiguracaoDao is joined to it with no separator added, so the configured directory
        // supplies any trailing separator.
        this.nomeArquivo = "comissao" + modelo.getSimpleName() + ".object";
    }

    public void save(Object object) throws Exception {
        // Creates the directory tree first so opening the output stream does not fail on a missing
        // folder; an existing file is overwritten.
        new File(ConfiguracaoDao.getInstance().getDiretorioLog()).mkdirs();
        FileOutputStream fos = new FileOutputStream(ConfiguracaoDao.getInstance().getDiretorioLog() + nomeArquivo);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(object);
        fos.flush();
        fos.close();
    }

    public Object restore() throws Exception  {
        File file = new File(ConfiguracaoDao.getInstance().getDiretorioLog() + nomeArquivo);
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                return ois.readObject();
            } finally {
                fis.close();
            }
        }
        return null;
    }
}
