/*
 * Unpacks a zip archive into destPath and reports a code string to a Lua function through
 * Cocos2dxLuaJavaBridge: "0" once every entry is written, "1" on FileNotFoundException, whether
 * from the archive or an output file, "2" on any other IOException, including an entry that
 * resolves outside destPath, and "3" on any other exception. A failure while closing a stream in
 * finally sends "998" or "999" as an extra call after the first code.
 */
package com.telvatia.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ZipUtils{
	public static void unZip(String zipPath, String destPath, int luaCallback) {
		FileInputStream inputStream = null;
		ZipInputStream in = null;
		try {
			inputStream = new FileInputStream(zipPath);
			in = new ZipInputStream(inputStream);
			ZipEntry entry = null;
			while ((entry = in.getNextEntry()) != null) {
				String tempFileName = entry.getName();
				if (entry.isDirectory()) {
					// Drops the last character, the trailing separator of a directory entry, so
					// "res/" becomes "res" before it is joined to destPath.
					tempFileName = tempFileName.substring(0,
							tempFileName.length() - 1);
					File directory = new File(destPath + File.separator
							+ tempFileName);
					directory.mkdirs();
					continue;
				}
				File tempFile = new File(destPath + File.separator
						+ tempFileName);
				// reject entries that would be written outside the target directory
				String destDir = new File(destPath).getCanonicalPath() + File.separator;
				if (!tempFile.getCanonicalPath().startsWith(destDir)) {
					throw new IOException("Zip entry outside target directory: " + tempFileName);
				}
				// Parent directories are created here, since an archive need not list a separate
				// directory entry for each of them.
				tempFile.getParentFile().mkdirs();
				// createNewFile returns false when the file already exists, and the
				// FileOutputStream opened next then truncates it, so existing files are
				// overwritten.
				tempFile.createNewFile();

				FileOutputStream tempFOS = new FileOutputStream(tempFile);
				byte[] buffer = new byte[1024];
				while (true) {
					// ZipInputStream.read returns -1 at the end of the current entry, not the end
					// of the archive, so each loop copies exactly one entry's bytes.
					int r = in.read(buffer);
					if (r == -1) {
						break;
					}
					tempFOS.write(buffer, 0, r);
					tempFOS.flush();
				}
				tempFOS.close();
			}
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, "0");
		} catch (FileNotFoundException fe) {
			fe.printStackTrace();
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, "1");
		} catch (IOException ie) {
			ie.printStackTrace();
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, "2");
		} catch (Exception e) {
			e.printStackTrace();
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, "3");
		} finally {
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback,
							"998");
				}
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback,
							"999");
				}
		}
	}
}
