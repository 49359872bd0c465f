package net.tellator.gabrielecore.utils.file;

import net.lorviro.core.utils.file.SXFilesHelper;

/**
 * @deprecated Moved to {@link net.lorviro.core.utils.file.SXFilesHelper}.
 *             This forwarding type keeps older jars linking while they migrate.
 */
@Deprecated
public class GCFilesHelper extends SXFilesHelper {}
