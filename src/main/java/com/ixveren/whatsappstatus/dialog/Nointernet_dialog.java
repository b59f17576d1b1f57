package com.ixveren.whatsappstatus.dialog;

/**
 * Dashboard holds a field of this type and calls nothing on it.
 */
public class Nointernet_dialog {
}
