package net.tellator.gabrielecore.utils;

/**
 * @deprecated Moved to {@link net.lorviro.core.utils.ModpackVersion}. This
 *             forwarding type keeps older jars linking while they migrate.
 */
@Deprecated
public class ModpackVersion extends net.lorviro.core.utils.ModpackVersion {}
