/*
 * Declares the public HttpUrlConnectionFactory type in the net package, without members.
 */
package com.elretor.combatarms.net;

public class HttpUrlConnectionFactory {
}
