/*
 * Declares two ways to open a Connection through a Proxy from a ConnectionRequest.
 */
package sensory;

import java.net.Proxy;

public interface ConnectionFactory {

    Connection createConnection(Proxy proxy, ConnectionRequest connectionParams);

    Connection createSecureConnection(Proxy proxy, ConnectionRequest connectionParams) ;
}
