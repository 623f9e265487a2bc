/*
 * Implements the TEA block cipher on 64-bit blocks, held as two unsigned 32-bit words in longs,
 * with a key of four ints. encryptWrapper cuts text into 4-character chunks, packs each as a
 * little-endian word, pairs the words into blocks and returns the encrypted bytes as values 0–255.
 * decryptWrapper undoes this, reading eight cipher bytes per block and returning one char per
 * plaintext byte. getRoundValue and getRoundByte bring signed intermediates into unsigned ranges.
 * The instance methods use a key built from one int and print their results to standard output.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class TeaEncryptionDecryption {

    /**
     * Four copies of the constructor's int, used as k0..k3 by the static wrappers.
     */
    private ArrayList<Integer> key;


    public TeaEncryptionDecryption(int key) {
        this.key = new ArrayList<>();
        this.key.add(key);
        this.key.add(key);
        this.key.add(key);
        this.key.add(key);
    }



    public static long[] encrypt(List<Long> data,List<Integer> key) {
        // Expects at least two words; any key int that is negative becomes its unsigned value
        // through getRoundValue.
        long v0 = getRoundValue(data.get(0)&0xFFFFFFFFL);
        long v1 = getRoundValue(data.get(1)&0xFFFFFFFFL);
        long k0=getRoundValue(key.get(0));
        long k1=getRoundValue(key.get(1));
        long k2=getRoundValue(key.get(2));
        long k3=getRoundValue(key.get(3));


        long delta=0x9E3779B9L;

        long sum = 0;

        for(int i=0;i<32;i++)
        {
            sum=getRoundValue( sum + delta &0xFFFFFFFFL );
            // Addition binds tighter than &, so the whole sum is cut to 32 bits; v1 is
            // non-negative, so >>5 shifts in zeros.
            v0 = getRoundValue(v0+(((v1<<4) + k0) ^ (v1 + sum) ^ ((v1>>5) + k1))&0xFFFFFFFFL);
            v1=getRoundValue(v1+(((v0<<4) + k2) ^ (v0 + sum) ^ ((v0>>5) + k3))&0xFFFFFFFFL);
        }
        return new long[]{v0,v1};

    }

    public static ArrayList<Integer> encryptWrapper(String plainText,List<Integer> key)
    {
        int s=4;
        List<String> chunks = new ArrayList<>();

        for (int i = 0; i < plainText.length(); i += s) {
            int endIndex = Math.min(i + s, plainText.length());
            chunks.add(plainText.substring(i, endIndex));
        }

        ArrayList<Long> chunksInInt=new ArrayList<>();
        for(String i:chunks)
        {
            chunksInInt.add(deserializeInt32(i.getBytes()));
        }
        ArrayList<Integer> byteSet=new ArrayList<>();
        // Pairs of 32-bit words form one 64-bit TEA block; a trailing unpaired word is paired with a zero word
        if(chunksInInt.size()%2!=0)
        {
            chunksInInt.add(0L);
        }
        // An empty string gives no chunks and the loop never runs, so the result is empty; "abcde"
        // gives words for "abcd" and "e", one block, eight bytes.
        for(int i=0;i<chunksInInt.size()-1;i=i+2)
        {
            ArrayList<Long> blockInt=new ArrayList<>();
            blockInt.add(chunksInInt.get(i));
            blockInt.add(chunksInInt.get(i+1));
            long[] encRes=encrypt(blockInt,key);
            for(long j:encRes)
            {
                byte[] resInByte=serializeInt32(j);
                for(byte k:resInByte)
                {

                    // The byte cast made values 128–255 negative; this restores them to 0–255.
                    byteSet.add(getRoundByte(k));
                }
            }
        }


        return byteSet;
    }


    public static long[] decrypt(ArrayList<Long> data,List<Integer> key)
    {
        long v0=getRoundValue(data.get(0)&0xFFFFFFFFL);
        long v1=getRoundValue(data.get(1)&0xFFFFFFFFL);

        long k0=getRoundValue(key.get(0));
        long k1=getRoundValue(key.get(1));
        long k2=getRoundValue(key.get(2));
        long k3=getRoundValue(key.get(3));
        long delta = 0x9E3779B9L;
        // delta * 32 (mod 2^32), the sum reached at the end of encryption
        long sum = 3337565984L;
        for(int i=0;i<32;i++)
        {
            // Runs the encryption round backwards: v1 is undone before v0, and sum steps down by
            // delta.
            v1=getRoundValue(v1-(((v0<<4) + k2) ^ (v0 + sum) ^ ((v0>>5) + k3))&0xFFFFFFFFL);
            v0=getRoundValue(v0-(((v1<<4) + k0) ^ (v1 + sum) ^ ((v1>>5) + k1))&0xFFFFFFFFL);
            // sum is not masked and can go negative, but each round result is cut to its low 32
            // bits, which wrap the same way.
            sum=sum-delta;
        }
        return new long[]{v0,v1};
    }



    public static long deserializeDecryptInt32(int[] s)
    {
        long y=0;
        for(int i=0;i<4;i++)
        {
            // The int shift for i=3 can turn negative: {0x01,0,0,0x80} gives 1 + (-2147483648 +
            // 2^32) = 2147483649.
            y=y+getRoundValue(s[i]<<(8*i));
        }
        return y;
    }



    public static String charArrayToHex(char[] charArray) {
        StringBuilder hexStringBuilder = new StringBuilder(charArray.length * 2);
        for (char c : charArray) {
            // Only the low 8 bits count, so 'A' becomes "41".
            hexStringBuilder.append(String.format("%02X", (int) c & 0xFF)); // Use "%02X" for uppercase hex
        }
        return hexStringBuilder.toString();
    }



    public static char[] decryptWrapper(byte[] cipherText,List<Integer> key)
    {

        ArrayList<Integer> byteCipherText=new ArrayList<>();
        for (byte i:cipherText)
        {
            byteCipherText.add(0xFF & i);

        }

        ArrayList<Integer> byteSet=new ArrayList<>();
        // Each block takes eight bytes starting at k, so a length that is not a multiple of 8
        // makes get throw IndexOutOfBoundsException.
        for(int k=0;k<byteCipherText.size();k=k+8)
        {

            int[] ip1=new int[4];
            int[] ip2=new int[4];
            for(int m=0;m<4;m++)
            {
                ip1[m]=byteCipherText.get(m+k);
                ip2[m]=byteCipherText.get(m+k+4);
            }


            ArrayList<Long> blockAttached=new ArrayList<>();
            blockAttached.add(deserializeDecryptInt32(ip1));
            blockAttached.add(deserializeDecryptInt32(ip2));
            long[] decRes =decrypt(blockAttached,key);
            for(long j:decRes)
            {
                byte[] resInByte=serializeInt32(j);
                for(byte l:resInByte)
                {
                    byteSet.add(getRoundByte(l));
                }
            }
        }
        char[] unicodeString=new char[byteSet.size()];
        int i1=0;
        for(int i:byteSet)
        {
            // Each char carries one byte value, so zero padding added at encryption comes back as
            // '\0' chars.
            unicodeString[i1]=(char)i;
            i1=i1+1;
        }
        return unicodeString;

    }

    // Little-endian: byte i contributes bits 8*i .. 8*i+7
    public static long deserializeInt32(byte[] s)
    {

        ByteBuffer byteBuffer = ByteBuffer.wrap(s);
        long y=0;
        // Bytes past the fourth are ignored; fewer than four leave the high bits zero, so "e"
        // becomes 0x65.
        for(int i=0;i<Math.min(4,s.length);i++)
        {
            y=y+ (getRoundValue((byteBuffer.get(i)&0xFFL)<<(8*i)));

        }

        return y;
    }

    public static byte[] serializeInt32(long x)
    {
        byte[] bytes=new byte[4];

        long mask;
        for(int i=0;i<4;i++)
        {
            int shift=8*i;
            // For shift 24 the int mask is negative and widens with sign bits set, but x below
            // 2^32 keeps only bits 24–31.
            mask=0xFF<<shift;
            bytes[i]=(byte)((getRoundValue(x&mask))>>shift);
        }

        return bytes;
    }



    public static long getRoundValue(long x)
    {
        // A negative value is raised by 2^32 only once, and a value above 2^32 is reduced modulo
        // 2^32.
        if(x<0)
        {
            x=x+4294967296L;
        }
        if(x>4294967296L)
        {
            x=x%4294967296L;
        }
        return x;
    }

    public static int getRoundByte(int x)
    {

        if(x<0)
        {
            x=x+256;
        }
        return x;
    }

    public char[] encryptMessage(String plainText)
    {

        ArrayList<Integer> byteSet=TeaEncryptionDecryption.encryptWrapper(plainText,key);
        char[] d=new char[byteSet.size()];
        int index =0;
        System.out.println("encrypted hex string:");
        for(int i:byteSet)
        {
            String h=Integer.toHexString(i);
            // Each byte value 0–255 becomes one char, so the array has eight chars per block.
            d[index] = (char) i;
            System.out.println(Integer.toHexString(i));
            index++;

        }
        String ds =new String(d);
        System.out.println("char encrypted:"+ds);
        return d;
    }


    public String decryptMessage(byte[] cipherText)
    {


        // The bytes are expected to be a whole number of eight-byte blocks made with the same key.
        char[] unicodeString=TeaEncryptionDecryption.decryptWrapper(cipherText,key);
        String ds =new String(unicodeString);
        System.out.println("char encrypted:"+ds);


        return ds;
    }

}
