/*
 * File helpers that report outcome as the string "ok" or as a readable message instead of
 * throwing. validarArquivo chains the existence, rename and write checks, and copiarArquivo
 * prepares the target folder and file before passing both streams to escreverArquivo, which moves
 * the bytes through NIO channels.
 */
package obrono.interpretador.comum;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

public class FileManager {
	public static String dirSeparador = System.getProperty("file.separator");
	public static String pathJarAtualizacao = System.getProperty("java.class.path");

	/**
	 * A missing file passes. For an existing file the rename check runs first and its message
	 * wins, so the write check runs only when renaming succeeds.
	 */
	public static String validarArquivo(File fileSource) {
		String retorno = null;
		if (fileSource.exists()) {
			retorno = podeRenomear(fileSource);
			if (retorno.equals("ok")) {
				retorno = podeEscrever(fileSource);
				if (retorno.equals("ok")) {
					return "ok";
				}
			}
			return retorno;
		} else {
			return "ok";
		}
	}

	public static String arquivoExistente(File fileSource) {
		if (!(fileSource.exists())) {
			return fileSource.getAbsolutePath() + " não existe";
		}
		return "ok";
	}

	public static String podeEscrever(File fileSource) {
		if (!(fileSource.canWrite())) {
			return "O arquivo " + fileSource.getAbsolutePath() + " já existe e não pode ser sobreposto. O arquivo pode estar definido como somente leitura";
		}
		return "ok";
	}

	/**
	 * Renames the file onto its own path, and a false result from renameTo is reported as the file
	 * being in use.
	 */
	public static String podeRenomear(File fileSource) {
		if(fileSource.renameTo(fileSource) == false)
			return fileSource.getAbsolutePath() + " não pode ser alterado. O arquivo pode estar sendo utilizado por outro processo";
		return "ok";
	}

	/**
	 * The target keeps the source's file name inside the folder, and any exception comes back as
	 * its message.
	 */
	public static String copiarArquivo(File fileSource, File fileTargetFolder) {

		try {
			if (!(fileTargetFolder.exists()))
				fileTargetFolder.mkdirs();

			File fileTarget = new File(fileTargetFolder + dirSeparador + fileSource.getName());

			if (!(fileTarget.exists())) {
				fileTarget.createNewFile();
			}

			FileInputStream fileInputStream = new FileInputStream(fileSource);
			FileOutputStream fileOutputStream;
			try {
				fileOutputStream = new FileOutputStream(fileTarget);
			} catch (Exception exe) {
				// Closes the input that is already open before rethrowing, so it is not left open
				// when the output cannot be created.
				fileInputStream.close();
				throw exe;
			}
			// Resolves to the FileInputStream overload, which copies the whole channel size.
			return escreverArquivo(fileInputStream, fileOutputStream);

		} catch (Exception exe) {
			return exe.getMessage();
		}
	}

	public static String escreverArquivo(InputStream inputStream, FileOutputStream fileOutputStream) {
		try {
			FileChannel channelOut = fileOutputStream.getChannel();
			ReadableByteChannel channelIn = Channels.newChannel(inputStream);
			try {
				// The byte count is whatever available() reports at this moment, and writing
				// starts at position 0 of the output.
				channelOut.transferFrom(channelIn, 0, inputStream.available());
			} finally {
				channelIn.close();
				channelOut.close();
			}
			return "ok";
		} catch (Exception exe) {
			return exe.getMessage();
		}
	}

	public static String escreverArquivo(FileInputStream fileInputStream, FileOutputStream fileOutputStream) {
		try {
			FileChannel channelIn = fileInputStream.getChannel();
			FileChannel channelOut = fileOutputStream.getChannel();
			try {
				channelIn.transferTo(0, channelIn.size(), channelOut);
			} finally {
				channelIn.close();
				channelOut.close();
			}
			return "ok";
		} catch (Exception exe) {
			return exe.getMessage();
		}
	}

}
