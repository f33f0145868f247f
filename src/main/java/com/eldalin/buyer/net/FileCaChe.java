/*
 * Keeps a small file cache under a wgf folder, on external storage when it is mounted and writable
 * and otherwise beside the app's files directory, split into txCache and imgCache subfolders.
 * Every entry is a file named by the 32-character MD5 hex of its key, so the same key always maps
 * to the same path. Text entries are written, read, timed and deleted by key. Both folders can be
 * emptied on the shared thread pool, and checkCacheClean prunes them by age and free space. The
 * directory getters create missing folders each time they are called.
 */
package com.eldalin.buyer.net;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.eldalin.buyer.MyApp;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

@SuppressLint("SdCardPath")
public class FileCaChe {
    /**
     * File.lastModified returns 0 when the entry does not exist, so 0 means no cached text for
     * this key.
     */
    public static long getFilelastModifiedTime(String key) {
        String Tx = getTxCacheDir() + File.separator + getMD5Str(key);
        long lastModify = new File(Tx).lastModified();
        return lastModify;
    }

    /**
     * FileOutputStream truncates an existing entry, so each write replaces the whole text; errors
     * are printed and not rethrown.
     */
    public static void writeTxCacheData(String key, String data) {
        try {
            String w = getTxCacheDir() + File.separator + getMD5Str(key);
            File writeFile = new File(w);
            if (!writeFile.exists())
                writeFile.createNewFile();
            FileOutputStream fi = new FileOutputStream(w);
            try {
                fi.write(data.getBytes());
            } finally {
                fi.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns an empty string when no entry exists. The file is copied in 1 MB chunks and decoded
     * with the platform default charset, matching getBytes in writeTxCacheData; because the decode
     * sits in finally, a read error still returns whatever bytes arrived before it.
     */
    public static String readTxCaCheData(String key) {
        StringBuilder sb = new StringBuilder();
        String r = getTxCacheDir() + File.separator + getMD5Str(key);
        File readFile = new File(r);
        if (readFile.exists()) {
            byte[] buff = new byte[1024 * 1024];
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            BufferedInputStream buffIn = null;
            try {
                buffIn = new BufferedInputStream(new FileInputStream(readFile));
                int len = -1;
                while ((len = buffIn.read(buff)) != -1) {
                    bytes.write(buff, 0, len);
                }
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                sb.append(new String(bytes.toByteArray()));
                if (null != buffIn) {
                    try {
                        buffIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sb.toString();
    }

    public static void deleteTxCache(String key) {
        String d = getTxCacheDir() + File.separator + getMD5Str(key);
        File deleteFile = new File(d);
        if (deleteFile.exists()) {
            deleteFile.delete();
        }
    }

    /**
     * Runs on the thread pool, so the folder may still hold files when this returns; only direct
     * children are deleted.
     */
    public static void clearTxtCache() {
        ThreadManage.getThreadPool().execute(new Runnable() {

            @Override
            public void run() {
                File clear = new File(getTxCacheDir());
                if (clear.exists() && clear.isDirectory()) {
                    for (File f : clear.listFiles()) {
                        f.delete();
                    }
                }
            }
        });

    }

    /**
     * Uses the same MD5 naming as the text cache, so it only finds image files stored under the
     * MD5 of their key.
     */
    public static void deleteImgCache(String key) {
        String d = getImgCacheDir() + File.separator + getMD5Str(key);
        File deleteFile = new File(d);
        if (deleteFile.exists()) {
            deleteFile.delete();
        }
    }

    /**
     * md5摘要
     */
    public static String getMD5Str(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));

        } catch (NoSuchAlgorithmException e) {
            // Without MD5 there is no way to name cache files, so the process exits here.
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The digest is 16 bytes; each becomes two hex digits, with a leading 0 added for values
        // below 16, e.g. byte 0x0A gives "0a", for a 32-character name.
        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(
                        Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }

    /**
     * 清空图片缓存
     */
    public static void clearImgCache() {
        // Same asynchronous pattern as clearTxtCache, applied to the image folder.
        ThreadManage.getThreadPool().execute(new Runnable() {

            @Override
            public void run() {
                File clear = new File(getImgCacheDir());
                if (clear.exists() && clear.isDirectory()) {
                    for (File f : clear.listFiles()) {
                        f.delete();
                    }
                }
            }
        });

    }

    /**
     * 检查缓存并删除缓存的文件
     */
    public static void checkCacheClean() {
        // 可用空间小于20mb的时候就要开始清理了
        long currentTime = System.currentTimeMillis();
        long memSize = getAvailableInternalMemorySize();
        boolean clean = false;
        // 20*1024*1024 is 20,971,520 bytes; e.g. 5,000 free blocks of 4,096 bytes give 20,480,000,
        // which sets clean and removes every image. getAvailableInternalMemorySize returns 0 when
        // external storage is not mounted, which also triggers a full image wipe.
        if (memSize < 20*1024*1024){
            clean = true;
        }
        System.out.println("memory size:" + memSize/1024/1024);
        // 一个星期之前的全删除
        File clearCache = new File(getImgCacheDir());
        if (clearCache.isDirectory()) {
            for (File f : clearCache.listFiles()) {
                // 1000*60*60*24*7 is 604,800,000 ms, within int range; a file goes if it is older
                // than that, if space is low, or if it is empty.
                if (currentTime - f.lastModified() > 1000 * 60 * 60 * 24 * 7 || clean || f.length() == 0) {
                        f.delete();
                }
            }
        }
        Date datetime = new Date(currentTime);
        //文字的缓存，只保留当天的缓存
        File clearTx = new File(getTxCacheDir());
        if (clearTx.isDirectory()) {
            for (File f : clearTx.listFiles()) {
                // The deprecated Date getters use the local time zone, so a text entry survives
                // only if it was last modified on the current local calendar day; one written at
                // 23:59 is deleted after midnight.
                Date compareDay = new Date(f.lastModified());
                //判断两个天是否一样
                if (!(datetime.getYear() == compareDay.getYear()
                        && datetime.getMonth() == compareDay.getMonth()
                        && datetime.getDate() == compareDay.getDate())){
                    f.delete();
                }
            }
        }
    }

    public static long getAvailableInternalMemorySize() {
        // Despite the name this measures free space on external storage: block size times
        // available blocks, in bytes.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //获取外部存储器 根目录
            File dir = Environment.getExternalStorageDirectory();
            //获取路径
            String dirpath = dir.getPath();
            //需要获取磁盘的信息，框架已经为我们提供了一个获取磁盘信息的类
            StatFs statfs = new StatFs(dirpath);

            long BlockSize = statfs.getBlockSize();     //获取block所占的字节数
            long allblock = statfs.getBlockCount();     //获取所有block个数
            long avaliablecount = statfs.getAvailableBlocks(); //可用的block数目
            Log.d("", "block大小:" + BlockSize + ",block数目:" + allblock + ",总大小:" + ((allblock * BlockSize) / 1024) + "KB");
            long left = (BlockSize * avaliablecount);
            Log.d("", "可用的block数目：:" + avaliablecount + ",剩余空间:" + left / 1024 + "KB");
            return left;
        }
        return 0;
    }
    /**
     * 获取应用程序数据文件路径，默认会获取 sd 卡的文件缓存路径
     */
    public static String getDataDir() {
        String cachePath = MyApp.getInstance().getFilesDir().getParent() + File.separator
                + "wgf";
        // The external path replaces the internal default only when storage is mounted and
        // writable.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)
                && Environment.getExternalStorageDirectory()
                .canWrite())
            cachePath = Environment.getExternalStorageDirectory()
                    .getPath() + File.separator + "wgf";
        File cacheDir = new File(cachePath);
        if (!cacheDir.exists())
            cacheDir.mkdirs();
        return cachePath;
    }



    /**
     * 获取文本缓存路径
     */
    public static String getTxCacheDir() {

        String txCacheDir = getDataDir() + File.separator
                + "txCache";
        File cacheDir = new File(txCacheDir);
        if (!cacheDir.exists())
            cacheDir.mkdirs();
        return txCacheDir;
    }

    /**
     * 获取图片缓存路径
     */
    public static String getImgCacheDir() {
        String imgCacheDir = getDataDir() + File.separator
                + "imgCache";
        File cacheDir = new File(imgCacheDir);
        if (!cacheDir.exists())
            cacheDir.mkdirs();
        return imgCacheDir;
    }

    /**
     * 取整个文件夹的大小
     *
     * @return 大小mb为单位
     */
    public static double getDirSize(File dir) {
        // A missing path counts as 0 MB. Directories recurse over their children, and files add
        // their length in MB, so a 512 KB file adds 0.5.
        if (!dir.exists()) {
            System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
            return 0;
        }
        double size = 0;
        if (dir.isDirectory()) {
            for (File f : dir.listFiles()) {
                size += getDirSize(f);
            }
        } else {
            size = (double) dir.length() / 1024 / 1024;
        }
        return size;
    }
}
