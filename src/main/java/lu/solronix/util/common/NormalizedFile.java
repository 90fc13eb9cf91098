package lu.solronix.util.common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class NormalizedFile 
{
	public File getFile() 
	{
		return file;
	}

	private File file = null;
	
	
	
	/**
	 * Renvoie un fichier (File) dans le répertoire (path), avec un nom préfixé par un identifiant horodaté
	 * @param path, repertoire 
	 * @param name, fichier 
	 * @return un File si succés, IllegalArgumentException si path ou name sont null
	 */
	public static File getNormalizedFile(String path, String name) 
	{
		File file = null;
		if (path != null && name != null) 
		{
			// The timestamp id makes the name unique; normalize keeps only safe chars.
			String filename = IdUtils.generateIdWithTimestamp() + "-" + normalize(name);
			file = new File(path, filename);
		} 
		else 
		{
			throw new IllegalArgumentException("Parametres invalides");
		} 

		return file;
	}

	/**
	 * Normalisation du nom du fichier (lettres, chiffres,. -,_)
	 * @param s
	 * @return le nom normalisé
	 */
	public static String normalize(String s) 
	{
		// Each run of other chars becomes one "_", e.g. "a b?.txt" gives "a_b_.txt".
		return s.replaceAll("[^\\w._-]+", "_");
	}

	/**
	 * @param path, path pour ouvrir le flux de sauvegarde
	 * @param name, nom d'ouverture du flux
	 * @return le FileOutputStream assurant en outre que path indique 
	 * 			un repertoire valide et que le fichier n'existe pas encore
	 * @throws FileNotFoundException
	 */
	public FileOutputStream createFileOutputStream(String path, String name) throws FileNotFoundException 
	{
		file = getNormalizedFile(path, name);
		File dir = new File(path);
		if (dir.isDirectory() && dir.canWrite()) 
		{
			// On a clash a new random suffix is drawn once; the new name is not checked again.
			if (file.exists()) 
			{
				file = getNormalizedFile(path, name);
			}
			return new FileOutputStream(file);
		} 
		else 
		{
			throw new IllegalArgumentException("repertoire inexistent ou inaccessible:" + path);
		}
	}
}
