package com.nordetia.sdk.hotfix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class FileUtils {
    public static void copyFile(File src,File dst){
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(src);
            os = new FileOutputStream(dst);

            inChannel = is.getChannel();
            outChannel = os.getChannel();

            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            try{
                if(is!=null)is.close();
                if(inChannel!=null)inChannel.close();
                if(os!=null)os.close();
                if(outChannel!=null)outChannel.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    public static void writeToFile(InputStream is,File f) throws IOException {
        byte[] bytes=new byte[8];
        int len=0;
        BufferedOutputStream os=new BufferedOutputStream(new FileOutputStream(f));
        while((len=is.read(bytes,0,8))!=-1){
            os.write(bytes,0,len);
        }
        os.close();
    }
}
