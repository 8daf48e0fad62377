/*
 * PushHelper.register treats NORMAL as "no push service" and returns early.
 */
package push;

/** The push services a device can receive through; NORMAL is none (the chat connection only). */
public enum ConnectionType {
    FCM, MIPUSH, HMSPUSH, MEIZUPUSH, OPPOPUSH, VIVOPUSH, HONORPUSH, NORMAL
}
