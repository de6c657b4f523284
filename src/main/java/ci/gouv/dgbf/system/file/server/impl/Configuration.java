/*
 * Binds the settings under the dgbf.system.file prefix to nested typed groups: the audit
 * functionality identifiers and response messages for owner and file creation, the digest
 * algorithm, the content-type pattern and default, and a size limit. Keys follow the nesting in
 * kebab case; for example, dgbf.system.file.file.size.maximal defaults to 5 with unit M.
 */
package ci.gouv.dgbf.system.file.server.impl;

import ci.gouv.dgbf.extension.core.ByteHelper;

import io.quarkus.runtime.annotations.StaticInitSafe;
import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;

@StaticInitSafe
@ConfigMapping(prefix = "dgbf.system.file")
public interface Configuration {

	Owner owner();
	File file();
	
	interface Owner {
		Creation creation();
		
		interface Creation {
			@WithDefault("CREATION_PROPRIETAIRE") String identifier();
			@WithDefault("Le propriétaire a été créé") String message();
		}
	}
		
	interface File {
		Creation creation();
		Bytes bytes();
		ContentType contentType();
		Size size();
	    
		interface Creation {
			@WithDefault("CREATION_FICHIER") String identifier();
			@WithDefault("Le fichier a été créé") String message();
		}
	    
		interface Bytes {
			@WithDefault("SHA-256") String sha();
		}
		
		interface ContentType {
			/**
			 * This key has no default, so SmallRye requires a value for it when the mapping is
			 * loaded.
			 */
			String regularExpression();
			@WithDefault("application/json") String defaultValue();
		}
		
		interface Size {	    	    
			@WithDefault("5") Integer maximal();
			@WithDefault("M") ByteHelper.ByteUnit unit();
		}
	}
}
