/*
 * Static helpers for file storage in a fixed folder on external storage and in the app's private
 * files directory. Text is stored either as plain bytes or encrypted through DESCoder with one
 * key, which is obtained once on first use and shared by every encrypting and decrypting method.
 * Each file must therefore be read with the method that matches how it was written. Images are
 * cached as PNG, named either by an MD5 of the URL plus its extension or by the URL's last path
 * segment. Failures are logged and reported as false or null, not thrown, except by the
 * ReadRAMFile overloads and copyFile.
 */
package com.talravan.ksjoke.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.talravan.ksjoke.util.MD5Calculator;
import com.talravan.ksjoke.util.T;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @说明 SD卡操作大类
 */

public class SDFile {
	// 默认根目录
	private final static String defpath = "/km530/joke60/";
	
	//存储文件目录
	private final static String filePath = defpath + "file/";
	
	// 默认文件存储图片目录
	private final static String logoPath = defpath + "logo/";
	/**
	 * Folder for images cached under hashed names; like the other folders it is relative to the
	 * external storage root.
	 */
	private final static String imgPath = defpath + "image/";
	/**
	 * Filled lazily by the first encrypt or decrypt. If initialisation fails it stays null and is
	 * retried on the next call, and that call returns false or null.
	 */
	private static String key = null;
	
	/**
	 * @函数说明 判断SDCard是否可用
	 */
	public static boolean checkSDCard() {
		// Only MEDIA_MOUNTED counts; storage that is read-only or absent returns false.
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return (true);
		} else {
			return (false);
		}
	}
	
	/**
	* @函数说明 加解密初始化
	* @返回参数 密钥 | null
	*/
	private static String DESCoderInit() {
		String m_key = null;
		try {
			// Returns null when DESCoder.initKey throws, and callers treat null as unable to
			// encrypt or decrypt.
			m_key = DESCoder.initKey("PLACEHOLDER_DES_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return m_key;
	}

	/**
	 * @函数说明 判断SD卡上的文件是否存在且非空
	 * @参数说明 文件名filename 包含扩展名，也可以包含路径
	 * @返回参数 true | false
	 */
	public static boolean CheckSDFile(String FileName) {
		// Looks directly under the root folder with FileName used as given; a file that exists but
		// is empty counts as absent.
		if (checkSDCard()) {
			String sdroot = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String path = sdroot + defpath;
			path += FileName;

			File file = new File(path);
			if (file.exists() && file.length() > 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @函数说明 判断内存的文件(data/data/包名/files)是否存在且非空
	 * @参数说明 FileName-文件名,包含后缀
	 * @返回参数 true | false
	 */
	public static boolean CheckRAMFile(Context context, String FileName) {
		// The same rule applies in the private files directory: a missing or zero-length file
		// gives false, and KGroupManage.ReadRAMFile then falls back to the bundled asset.
		String path = context.getFilesDir() + "/"
				+ FileName;
		
		File file = new File(path);
		if (file.exists() && file.length() > 0) {
			return true;
		}

		return false;
	}

	// 写文件到SD卡, type为1时加密写入
	// 文件名filename 包含扩展名，也可以包含路径
	public static boolean WriteSDFile(String Data, String FileName, int type) {
		boolean result = false;

		try {
			if (checkSDCard()) {
				String sdroot = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				// Files go in the file/ subfolder with .km appended, so FileName groups becomes
				// .../file/groups.km; ReadSDFile builds the same path.
				String path = sdroot + filePath;
				File file = new File(path);
				file.mkdirs();

				path = path + FileName;
				path = path + ".km";
				File newFile = new File(path);
				// An empty leftover is not deleted, but FileOutputStream truncates on open, so the
				// new content always replaces the old.
				if (newFile.exists() && newFile.length() > 0) {
					newFile.delete();
				}

				newFile.createNewFile();

				byte[] temp = Data.getBytes();
				// Any type other than 1 writes plain bytes. With type 1, a missing key returns
				// false before any bytes are written.
				if (type == 1) { // 按有加密方式写文件
					if (key == null) {
						key = DESCoderInit();
					}

					if (key == null) {
						return result;
					}

					temp = DESCoder.encrypt(temp, key);
				}

				copyFile(temp, path);
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * @函数说明 加密后写文件到内存(data/data/包名/files)
	 * @参数说明 context-上下文,Data-写入的字符，FileName-文件名,包含后缀
	 * @返回参数 true写正常，false写失败
	 */
	public static boolean WriteRAMFile(Context context, String Data,
			String FileName) {
		boolean result = false;

		try {
			// This overload always encrypts, and such files can be read back only with the
			// two-argument ReadRAMFile.
			String path = context.getFilesDir() + "/"
					+ FileName;

			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}

			file.createNewFile();
			if (key == null) {
				key = DESCoderInit();
			}

			if (key == null) {
				return result;
			}

			byte[] enData = DESCoder.encrypt(Data.getBytes(), key);
			copyFile(enData, path);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	// 写文件到内存
	public static boolean WriteRAMFile(Context context, String Data,
			String FileName, int mode) {
		boolean success = true;

		// mode is not used: the text is always stored as plain bytes in the platform default
		// charset, for the ReadRAMFile overload that takes a mode.
		try {
			String path = context.getFilesDir() + "/"
					+ FileName;

			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}

			file.createNewFile();
			copyFile(Data.getBytes(), path);
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		}

		return success;
	}

	public static String ReadRAMFile(Context context, String FileName, int mode)
			throws Exception {
		String path = context.getFilesDir() + "/"
				+ FileName;
		File file = new File(path);
		String text = null;

		// A missing file returns null. The bytes are decoded with the default charset, which
		// matches getBytes on the writing side.
		if (file.exists()) {
			// 得到输入文件流
			FileInputStream fs = new FileInputStream(file);
			int bufferLen = (int) file.length();
			byte[] Data = new byte[bufferLen];
			fs.read(Data, 0, bufferLen);
			fs.close();

			text = new String(Data);
		}

		return text;
	}

	public static String ReadRAMFile(Context context, String FileName)
			throws Exception {
		String path = context.getFilesDir() + "/"
				+ FileName;
		// 得到文件
		File file = new File(path);
		// 判断文件是否存
		if (file.exists()) {
			// 得到输入文件流
			FileInputStream fs = new FileInputStream(file);
			int bufferLen = (int) file.length();
			byte[] Data = new byte[bufferLen];
			fs.read(Data, 0, bufferLen);
			fs.close();

			// The whole file is decrypted, which fits files written by the three-argument
			// WriteRAMFile; a key failure returns null.
			if (key == null) {
				key = DESCoderInit();
			}

			if (key == null) {
				return null;
			}

			byte[] deData = DESCoder.decrypt(Data, key);
			String text = new String(deData);
			return text;
		}
		
		return null;
	}
	
	// 读文件 - 解密
	// 文件名filename 包含扩展名
	public static String ReadSDFile(String FileName) {
		try {
			if (!checkSDCard()) {
				return null;
			}

			String sdroot = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			// Builds the same path as WriteSDFile and decrypts, so it reads only files written
			// with type 1.
			String path = sdroot + filePath + FileName + ".km";

			// 得到文件
			File file = new File(path);
			if (file.exists()) {
				// 得到输入文件流
				FileInputStream fs = new FileInputStream(file);
				int bufferLen = (int) file.length();
				byte[] Data = new byte[bufferLen];
				fs.read(Data, 0, bufferLen);
				fs.close();

				if (key == null) {
					key = DESCoderInit();
				}

				if (key == null) {
					return null;
				}

				byte[] deData = DESCoder.decrypt(Data, key);
				String text = new String(deData);
				return text;
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void copyFile(byte[] inStream, String newPath)
			throws IOException {
		// Replaces any existing content at newPath, and throws if the parent folder does not
		// exist.
		FileOutputStream fs = new FileOutputStream(newPath);
		fs.write(inStream, 0, inStream.length);
		fs.close();
	}

	public static String URL2FileEnd(String url) {
		// Returns the suffix from the last dot, dot included: a/b.png gives .png. A URL with no
		// dot, or with its only dot at index 0, gives an empty string.
		int pos = url.lastIndexOf(".");
		if (pos > 0) {
			return url.substring(pos);
		}

		return "";
	}

	/**
	 * @函数说明 读图片文件
	 * @参数说明 url-图片地址，nWidth-图片的需要的宽度，height-图片的需要的高度
	 * @返回参数 null | Bitmap
	 */
	public static Bitmap ReadFileToBitmap(String url, int nWidth, int height) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass with inJustDecodeBounds only reads the image size and allocates no
			// pixels.
			options.inSampleSize = 1;
			options.inJustDecodeBounds = true;

			String sdroot = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String path = sdroot + imgPath;

			// Uses the same MD5-plus-extension name that WriteImageFile uses.
			String szFileName = MD5Calculator.calculateMD5(url);
			szFileName += URL2FileEnd(url);
			path += szFileName;

			// 得到文件
			File file = new File(path);
			if (file.exists()) {
				BitmapFactory.decodeFile(path, options);
				// The longer side is divided by nWidth: an 800x600 file with nWidth 200 gives
				// inSampleSize 4, about 200x150. A file smaller than nWidth gives 0, which
				// BitmapFactory treats as 1, and an nWidth of 0 or less decodes at full size.
				if (nWidth > 0) {
					int scale = 1;
					if (options.outHeight > options.outWidth) {
						scale = options.outHeight / nWidth;
					} else {
						scale = options.outWidth / nWidth;
					}
					options.outHeight = height;
					options.inSampleSize = scale;
				}

				// The second pass decodes the pixels with the chosen sample size.
				options.inJustDecodeBounds = false;
				Bitmap px = BitmapFactory.decodeFile(path, options);
				return px;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static Drawable ReadImageFile(String url, int width, int height) {
		Drawable m_Drawable = null;
		if (T.checkSDCard()) {
			String sdroot = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String path = sdroot + imgPath;
			String szFileName = MD5Calculator.calculateMD5(url);
			szFileName += URL2FileEnd(url);

			try {
				File dir = new File(path);
				// The image folder is created even when only reading. A file that throws while
				// loading is deleted, so the next write starts fresh.
				dir.mkdirs();

				path += szFileName;
				File file = new File(path);
				if (file.exists()) {
					m_Drawable = Drawable.createFromPath(path);
				}
			} catch (Exception e) {
				e.printStackTrace();
				File file = new File(path);
				file.delete();
			}
		}

		return m_Drawable;
	}

	public static boolean WriteImageFile(String url, Bitmap bitmap) {
		boolean success = false;

		if (T.checkSDCard()) {
			String sdroot = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String path = sdroot + imgPath;
			String szFileName = MD5Calculator.calculateMD5(url);
			szFileName += URL2FileEnd(url);

			try {
				File dir = new File(path);
				dir.mkdirs();

				path += szFileName;
				File file = new File(path);
				// Any existing image for this URL is replaced. The quality of 100 has no effect on
				// lossless PNG, and a file left half-written by a failure is deleted in the catch.
				if (file.exists()) {
					file.delete();
				}

				file.createNewFile();
				// 以PNG格式压缩写入文件
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();

				success = true;
			} catch (Exception e) {
				e.printStackTrace();
				File file = new File(path);
				file.delete();
			}
		}

		return success;
	}

	private static String URL2FileName(String url) {
		// Takes the segment after the final slash: a/b/c.png gives c.png, and because split drops
		// trailing empty strings, a/b/ gives b. Two URLs ending in the same segment share one
		// file.
		String[] urlData = url.split("/");
		return urlData[urlData.length - 1];
	}

	public static Drawable ReadSDLogoFile(Context context, String url) {
		Drawable m_Drawable = null;
		if (T.checkSDCard()) {
			// 取得根目录路径
			String sdroot = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String path = sdroot + logoPath;
			// Logos are named by the URL's last segment, not by a hash, and live in the logo
			// folder.
			String szFileName = URL2FileName(url);

			try {
				File dir = new File(path);
				dir.mkdirs();

				path += szFileName;
				File file = new File(path);
				if (file.exists()) {
					m_Drawable = Drawable.createFromPath(path);
				}
			} catch (Exception e) {
				e.printStackTrace();
				File file = new File(path);
				file.delete();
			}
		}

		return m_Drawable;
	}

	public static boolean WriteSDLogoFile(Context context, String url,
			Bitmap bitmap) {
		boolean success = false;

		if (T.checkSDCard()) {
			// 取得根目录路径
			String sdroot = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String path = sdroot + logoPath;
			String szFileName = URL2FileName(url);

			try {
				File dir = new File(path);
				dir.mkdirs();

				path += szFileName;
				File file = new File(path);
				if (file.exists()) {
					file.delete();
				}

				file.createNewFile();
				// 以PNG格式压缩写入文件
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();

				success = true;
			} catch (Exception e) {
				e.printStackTrace();
				File file = new File(path);
				file.delete();
			}
		}

		return success;
	}

	public static Drawable ReadRAMImageFile(Context context, String url) {
		Drawable m_Drawable = null;
		// Images in the private files directory use the URL's last segment as their name and need
		// no external storage check.
		String szFileName = URL2FileName(url);

		String path = context.getFilesDir() + "/"
				+ szFileName;

		try {
			File file = new File(path);
			if (file.exists()) {
				m_Drawable = Drawable.createFromPath(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			File file = new File(path);
			file.delete();
		}

		return m_Drawable;
	}

	public static boolean WriteRAMImageFile(Context context, String url,
			Bitmap bitmap) {
		boolean success = false;
		String path = context.getFilesDir() + "/";
		String szFileName = URL2FileName(url);

		try {
			path += szFileName;
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}

			// Same write-then-clean-up pattern as WriteSDLogoFile, but in the private files
			// directory, which always exists.
			file.createNewFile();
			// 以PNG格式压缩写入文件
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();

			success = true;
		} catch (Exception e) {
			e.printStackTrace();
			File file = new File(path);
			file.delete();
		}

		return success;
	}

}
