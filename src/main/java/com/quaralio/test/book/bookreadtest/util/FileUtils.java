/*
 * Provides file helpers for the reader. They create folders and files on demand, pick a cache
 * directory from the external storage state, and measure and format sizes. They also read text
 * files, delete folder trees, find .txt files on external storage, and guess a text file's
 * charset. getFile calls getFolder to make missing parents. getSDTxtFile wraps the getTxtFiles
 * scan in a Single, so the scan runs only when something subscribes. getFile and deleteFile are
 * static synchronized and share the FileUtils class lock, so a create and a delete never run at
 * once.
 */
package com.quaralio.test.book.bookreadtest.util;

import android.os.Environment;

import com.quaralio.test.book.bookreadtest.bean.App;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    public static final String SUFFIX_EPUB = ".epub";
    public static final String SUFFIX_PDF = ".pdf";
    public static final String SUFFIX_NB = ".nb";
    public static final String SUFFIX_TXT = ".txt";

    /**
     * 创建目录（不存在时）
     *
     * @return
     */
    public static File getFolder(String cacheDirPath) {
        File file = new File(cacheDirPath);
        // The result of mkdirs is not checked, so the returned File may still not exist; callers
        // that need the folder must test exists().
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 创建文件及其父目录（不存在时）
     *
     * @return
     */
    public static synchronized File getFile(String cacheDirPath) {
        File file = new File(cacheDirPath);
        try {
            if (!file.exists()) {
                // The parent folders are made first because createNewFile throws IOException when
                // the parent directory is missing.
                File parent = new File(file.getParent());
                getFolder(parent.getAbsolutePath());
                file.createNewFile();
            }
        } catch (IOException e) {
            // The File is returned even after a failure, so it may not exist on disk.
            e.printStackTrace();
        }
        return file;
    }

    public static String getCachePath() {
        // Uses the external cache directory when the external medium is mounted, and the internal
        // cache otherwise.
        if (isSdCardExist())
            return App.getContext().getExternalCacheDir().getAbsolutePath();
        else
            return App.getContext().getCacheDir().getAbsolutePath();
    }

    /**
     * Sums the lengths of regular files by recursion; a path that does not exist counts as 0, and
     * directory entries add nothing themselves.
     */
    public static long getDirSize(File dir) {
        if (dir.exists()) {
            long result = 0;
            if (dir.isDirectory()) {
                File[] fileList = dir.listFiles();
                // null when the folder can't be listed
                for (File aFileList : fileList == null ? new File[0] : fileList) {
                    // 递归计算其内文件的大小
                    result += getDirSize(aFileList);
                }
                return result;
            } else {
                // 如果是文件则直接返回其大小,以字节为单位
                return dir.length();
            }
        } else {
            return 0;
        }
    }

    public static String getFileSize(long sizeBytes) {
        // Zero or negative sizes return "0" with no unit, which also keeps log10 away from zero.
        if (sizeBytes <= 0) {
            return "0";
        }

        final String[] units = new String[]{"b", "kb", "M", "G", "T"};
        // digitGroups is the power of 1024 that fits the size. For example, 1536 gives
        // log10(1536)/log10(1024) ≈ 1.06, which truncates to 1, and the method returns "1.5 kb";
        // 500 gives 0 and returns "500 b".
        int digitGroups = (int) (Math.log10(sizeBytes) / Math.log10(1024));
        return new DecimalFormat("#,##0.##").format(sizeBytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String getFileContent(File file) {
        StringBuilder content = new StringBuilder();

        FileReader reader = null;
        BufferedReader in = null;

        try {
            reader = new FileReader(file);
            in = new BufferedReader(reader);
            String str;
            while ((str = in.readLine()) != null) {
                // Blank lines are dropped; each kept line gets a four-space indent and ends with
                // "\n".
                if (!str.equals("")) {
                    str = "    " + str + "\n"; //换行(不使用br)
                    content.append(str);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(reader);
        }

        return content.toString();
    }

    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public synchronized static void deleteFile(String url) {
        File deleteDealFileFolder = new File(url);
        if (!deleteDealFileFolder.exists()) {
            return;
        }

        // Contents are deleted depth first because File.delete does not remove a directory that
        // still has entries.
        if (deleteDealFileFolder.isDirectory()) {
            File[] files = deleteDealFileFolder.listFiles();
            for (File file : files == null ? new File[0] : files) {
                deleteFile(file.getPath());
            }
        }

        deleteDealFileFolder.delete();
    }

    /**
     * layer is the depth. A call starting at 0 collects .txt files in the root folder and in
     * folders one and two levels down; at layer 3 it returns an empty list.
     */
    public static List<File> getTxtFiles(String path, int layer) {
        List<File> list = new ArrayList<>();
        File file = new File(path);
        if (layer == 3) {
            return list;
        }
        //符合条件的文件
        File[] files = file.listFiles((File file1) -> {
                    //首先判断是文件还是文件夹
                    if (file1.isDirectory() && !file1.getName().startsWith(".")) {
                        return true; //表示这是文件夹
                    } else {
                        if (file1.getName().endsWith(".txt")) {  //判断是否以.txt结尾

                            list.add(file1);//是的话就添加到显示列表里面
                        }
                    }
                    return false;
                }
        );
        // files is null when the folder can't be listed; the scan goes on without it.
        for (File file1 : files == null ? new File[0] : files) {
            list.addAll(getTxtFiles(file1.getPath(), layer + 1));
        }
        return list;//返回列表
    }

    public static Single<List<File>> getSDTxtFile() {
        // The root path is read when this method is called, but the scan runs at each
        // subscription, so every subscriber triggers a fresh walk.
        final String path = Environment.getExternalStorageDirectory().getPath();
        return Single.create(new SingleOnSubscribe<List<File>>() {
            @Override
            public void subscribe(SingleEmitter<List<File>> emitter) throws Exception {
                emitter.onSuccess(getTxtFiles(path,0));
            }
        });
    }

    public static Charset getCharset(String path) {
        // GBK is the answer unless a UTF-8 BOM or a valid UTF-8 three-byte sequence is found; an
        // all-ASCII file also stays GBK.
        Charset charset = Charset.GBK;
        byte[] buffers = new byte[3];
        BufferedInputStream is = null;
        try {
            is = new BufferedInputStream(new FileInputStream(path));
            int read = 0;
            //mark()标记当前的读取位置
            is.mark(0);
            //read(byte[] bs,int off,int len):在bs数组内从off开始存放最多len个字节
            //如果没有数则返回-1
            read = is.read(buffers, 0, 3);
            // An empty file returns the default.
            if (read == -1) {
                return charset;//默认编码 GBK
            }
            //如果缓存开头的三个byte[]是UTF-8的格式
            if ((buffers[0] == (byte) 0xEF && (buffers[1] == (byte) 0xBB) && buffers[2] == (byte) 0xBF)) {
                charset = Charset.UTF8;//文件编码格式为 UTF-8
                // read is reused as a flag here: 1 means a BOM was found and the byte scan is
                // skipped.
                read = 1;
            } else {
                read = 0;
            }
            //回到开头，从第一个字节检查
            is.reset();
            //没有BOM时，按UTF-8字节规则逐个检查
            if (read == 0) {
                //read()是byte流的方法:一次读入一个byte[].长度为1
                while ((read = is.read()) != -1) {
                    // A byte of 0xF0 or more, or a continuation byte with no lead, ends the scan
                    // and leaves GBK. For example, 0xD6 followed by 0xD0 stops at the two-byte
                    // check and stays GBK, while 0xE4 0xB8 0xAD passes the three-byte check and
                    // gives UTF8.
                    if (read >= 0xF0 || (0x80 <= read && read <= 0xBF)) {
                        break;
                    }
                    //110x xxxx 10xx xxxx
                    else if (0xC0 <= read && read <= 0xDF) {
                        if (((read = is.read()) >= 0x80) && (read <= 0xBF)) { //(10xx xxxx)
                            continue;
                        } else {
                            break;
                        }
                    }
                    //1110 xxxx 10xx xxxx 10xx xxxx
                    else if (0xE0 <= read && read <= 0xEF) {
                        if (((read = is.read()) >= 0x80) && (read <= 0xBF)) {
                            if (((read = is.read()) >= 0x80) && (read <= 0xBF)) {
                                charset = Charset.UTF8;//文件编码格式 为UTF-8
                            }
                        }
                        // The scan stops at the first three-byte lead whether or not it is valid,
                        // so that first sequence alone decides the result.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // On an error, whatever charset was set before it is returned.
            e.printStackTrace();
        } finally {
            IOUtils.close(is);
        }
        return charset;
    }
}
