/*
 * Maps named result codes to fixed integers read through Val(): 0 is success, -1 generic failure,
 * and the rest fall in the 10000, 40000 and 50000 ranges.
 */
package com.tencent.bugly.nativecrashreport2;

public enum ErrorCode
{
    ecOK(0),
    ecFailure(-1),

    ecRegisterRemoved(10001),

    ecInvalidPeerUri(40001),
    ecInMeeting(40002),
    ecPermission(40003),

    ecInitTransportFailure(50001),
    ecRegisterFailure(50002)
    ;

    ErrorCode(int _val)
    {
        m_Val = _val;
    }

    private int m_Val;

    public int Val()
    {
        return m_Val;
    }
}
