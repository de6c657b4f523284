package ci.gouv.dgbf.extension.core;

public interface Constant {

	/**
	 * One shared array. Having no elements, it holds nothing that can be changed.
	 */
	byte[] PRIMITIVES_BYTES_ARRAY = new byte[0];
}
