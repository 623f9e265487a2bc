/*
 * Turns app requests into commands for a Wi-Fi meter, sent through one SimpleTermMaster3P that
 * wraps a TAPHandlerLocal made in the constructor. Setters first encode strings, IPv4 addresses or
 * an integer into bytes. Reads pair a Commands value with a DataType that tells the master how to
 * decode the reply, then cast the result or call toString on it.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell;

import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell.tap.TAPError;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell.tap.TAPHandlerLocal;

public class NetworkAPI {
    private final TAPHandlerLocal mTH;
    private final SimpleTermMaster3P mStM;

    public NetworkAPI() {
        mTH = new TAPHandlerLocal(5000);
        mStM = new SimpleTermMaster3P(mTH);
    }

    /**
     * The payload is the SSID bytes, a 0x00, the password bytes, then another 0x00, in the
     * platform default charset. For ssid "ab" and password "xyz" the array is a, b, 0, x, y, z, 0,
     * with length 2 + 3 + 2 = 7.
     */
    public <T> String setStationConfig(T ssid, T password) throws TAPError, SimpletermError {
        String tssid = ssid.toString();
        String tpassword = password.toString();

        // ssid and password, each null-terminated
        byte[] b = new byte[tssid.getBytes().length + tpassword.getBytes().length + 2];
        int index = 0;
        for (byte x : tssid.getBytes()) {
            b[index++] = x;
        }
        b[index++] = 0x00;
        for (byte x : tpassword.getBytes()) {
            b[index++] = x;
        }
        b[index++] = 0x00;
        return mStM.setParam(CommandMappingWifi.Commands.SET_STATION_CONFIG, b, 17);
    }

    public String factoryDataReset() throws TAPError, SimpletermError {
        // Reset and relay commands send no payload and return the master's result string.
        return mStM.executeCommand(CommandMappingWifi.Commands.FACTORY_DATA_RESET, 17);
    }

    public String turnRelayOn() throws TAPError, SimpletermError {
        return mStM.executeCommand(CommandMappingWifi.Commands.DO_TURN_RELAY_ON, 17);
    }

    public String turnRelayOff() throws TAPError, SimpletermError {
        return mStM.executeCommand(CommandMappingWifi.Commands.DO_TURN_RELAY_OFF, 17);
    }

    public String getRelayInfo() throws TAPError, SimpletermError {
        return (String) mStM.getParam(CommandMappingWifi.Commands.GET_RELAY_INFO,DataTypeContainer.DataType.RELAY_INFO,23);
    }

    public String getSysConfig1() throws TAPError, SimpletermError {
        // A fixed 8-byte argument goes with FLASH_READ and the reply is decoded as CONFIG_1; if
        // the master returns anything other than a String, the cast throws ClassCastException.
        byte[] ser = {0x00,0x2b,(byte)0x90,0x00,0x00,0x00,0x00,(byte)0xc0};
        return (String) mStM.setAndGetParam(CommandMappingWifi.Commands.FLASH_READ,ser,DataTypeContainer.DataType.CONFIG_1,210);
    }

    public String getMeterStationMac() throws TAPError, SimpletermError {
        // The decoded bytes become text in the default charset, not a hex string.
        byte[] ser =  (byte[]) mStM.getParam(CommandMappingWifi.Commands.GET_STATION_MAC,DataTypeContainer.DataType.MAC,100);
        return new String(ser);
    }

    public String getSoftAPMac() throws TAPError, SimpletermError {
        byte[] ser =  (byte[]) mStM.getParam(CommandMappingWifi.Commands.GET_APN_MAC,DataTypeContainer.DataType.MAC,100);
        return new String(ser);
    }

    public <T> String upgradeMspFirmware(T ip, T port) throws TAPError, SimpletermError {
        String addr = ip.toString();
        System.out.println("IP Address:"+addr);

        // IPv4 octets in reverse order
        byte[] addr_new = new byte[4];
        String[] ipNumArr = ip.toString().split("[.]");

        for (int i = 0; i < ipNumArr.length; i++) {
                addr_new[i] = (byte) Integer.parseInt(ipNumArr[3-i]);
            }

        return mStM.setParam(CommandMappingWifi.Commands.UPGRADE_MSP_FIRMWARE, addr_new, 17);
    }

    public <T> String upgradeEspFirmware(T ip,T port) throws TAPError, SimpletermError {
        String addr = ip.toString();
        System.out.println("IP Address:"+addr);

        // IPv4 octets in reverse order
        byte[] addr_new = new byte[4];
        String[] ipNumArr = ip.toString().split("[.]");

        for (int i = 0; i < ipNumArr.length; i++) {
            // getRoundByte only changes negative input, so octets parsed as 0 to 255 reach the
            // byte cast unchanged.
            addr_new[i] = (byte) getRoundByte(Integer.parseInt(ipNumArr[3-i]));
        }
        System.out.println("addr_new:"+ SmartMeter.getInstance().byteArrayToHex(addr_new));

        return mStM.setParam(CommandMappingWifi.Commands.UPGRADE_ESP_FIRMWARE, addr_new, 17);
    }

    public String getLiveVersion() throws TAPError, SimpletermError {
        Object spare =  mStM.getParam(CommandMappingWifi.Commands.GET_LIVE_VERSION,DataTypeContainer.DataType.UINT32,23);
        return  spare.toString();
    }

    public <T> String setCTRatio(T ec) throws TAPError, SimpletermError {
        // Integer.parseInt throws NumberFormatException for non-numeric input. The int is sent
        // big-endian: 100 gives 00 00 00 64, and 70000 gives 00 01 11 70.
        int ec1=Integer.parseInt(ec.toString()) ;
        byte[] bb = new byte[4];
        bb[0] = (byte) ((ec1 & 0xff000000) >>> 24);
        bb[1] = (byte) ((ec1 & 0xff0000) >>> 16);
        bb[2] = (byte) ((ec1 & 0xff00) >>> 8);
        bb[3] = (byte) (ec1 & 0xff);
       return mStM.setParam(CommandMappingWifi.Commands.SET_CT_RATIO, bb, 17);
    }

    public String getCTRatio() throws TAPError, SimpletermError {
        Object spare =  mStM.getParam(CommandMappingWifi.Commands.GET_CT_RATIO,DataTypeContainer.DataType.UINT32,23);
        return spare.toString();
    }

    /**
     * Adds 256 to a negative value, so -88 becomes 168; zero and positive values come back
     * unchanged.
     */
    public int getRoundByte(int num) {
        return num<0 ? num+256 : num;
    }


}
