/*
 * Two static byte helpers: one reads a whole InputStream into an array, the other XORs data
 * against a repeating key. Neither closes or resets the stream it is given.
 */
package com.evnelia.nba.drawer.lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Ff {
    public static byte[] getBytes(InputStream is) throws IOException
    {

        //如果要使用is的字节数组的话，要先获取is的字节数，根据字节数初始化数组

        byte[] datas= null;

        //这里可以判断is是不是ByteArrayInputStream的实例，因为这样的话可以直接获取is的字节数

        if(is instanceof ByteArrayInputStream)
        {
            // For a ByteArrayInputStream, available() is exactly the count of unread bytes, so the
            // array can be sized once and filled by a single read.
            int size = is.available();

            datas=new byte[size];

            is.read(datas,0,size);

        }else
        {

            ByteArrayOutputStream bos=new ByteArrayOutputStream();

            byte[] b=new byte[1024];

            int len=0;

            // Any other stream is read in chunks of up to 1024 bytes until read returns -1, and
            // only the bytes actually read are copied into the buffer.
            while((len=is.read(b, 0, b.length))!= -1)
            {

                bos.write(b,0,len);

            }

            //is流里的内容读取完以后，将字节数组输出。

            datas=bos.toByteArray();

        }

        return datas;

    }

        /*文件编码*/


    public static byte[] enCrypt(byte[] data, byte[] key)
    {
        // The output has the same length as data, so empty data gives an empty array. An empty key
        // with non-empty data throws ArithmeticException from j % 0.
        byte b[]=new byte[data.length];

        for(int i=0,j=0;i<data.length;i++,j++)
        {
            // The key index wraps around. For example, with a 3-byte key, data byte 4 uses key
            // byte 1.
            b[i]=(byte)(data[i] ^ key[j % key.length]);//长度不够时 从头开始重新获取
        }

        return b;
    }

}
