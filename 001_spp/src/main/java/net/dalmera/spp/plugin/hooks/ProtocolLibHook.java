/*
 * Declares an empty subclass of ProtocolLibrary that adds no members or behaviour.
 */
package net.dalmera.spp.plugin.hooks;

import com.comphenix.protocol.ProtocolLibrary;

public class ProtocolLibHook extends ProtocolLibrary {}
