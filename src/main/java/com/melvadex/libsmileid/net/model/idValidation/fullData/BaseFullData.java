package com.melvadex.libsmileid.net.model.idValidation.fullData;

/** The full record an ID check returns; each ID type's record extends it. */
public abstract class BaseFullData {
}
