/*
 * Exercises the file endpoints over HTTP against the running application, reusing the owner tests'
 * helpers to create owners and post JSON. Each test creates its own owner under a distinct code
 * and uses random PDF content, so tests don't collide on the rule that an owner's contents are
 * unique. Stored results are read back through the injected persistence.
 */
package ci.gouv.dgbf.system.file.server.impl.service;

import static ci.gouv.dgbf.system.file.server.impl.service.OwnerServiceImplTest.createOwner;
import static ci.gouv.dgbf.system.file.server.impl.service.OwnerServiceImplTest.post;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import ci.gouv.dgbf.system.file.server.impl.persistence.File;
import ci.gouv.dgbf.system.file.server.impl.persistence.FilePersistence;

import io.quarkus.test.junit.QuarkusTest;

import jakarta.inject.Inject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;
import java.util.UUID;

import org.junit.jupiter.api.Test;

@QuarkusTest
class FileServiceImplTest {

	@Inject FilePersistence persistence;

	/**
	 * The PDF header lets content detection answer application/pdf. The random UUID line makes
	 * every call's bytes, and so their hash, distinct.
	 */
	static byte[] pdf() {
		return ("%PDF-1.4\n1 0 obj\n<<>>\nendobj\n% " + UUID.randomUUID() + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1);
	}

	/**
	 * Bytes go as Base64, the JSON form of a byte array; contentType is sent empty so the stored
	 * type must come from the content.
	 */
	static String createBody(String owner, String name, byte[] bytes, String who) {
		return String.format("{\"ownerIdentifier\":\"%s\",\"name\":\"%s\",\"contentType\":\"\",\"bytes\":\"%s\",\"auditWho\":\"%s\"}"
				, owner, name, Base64.getEncoder().encodeToString(bytes), who);
	}

	/**
	 * Fails the test unless creation answers 200, and returns the new file's identifier.
	 */
	static String createFile(String owner, byte[] bytes) {
		return post("/fichiers", createBody(owner, "budget.pdf", bytes, "agent1")).statusCode(200).extract().path("identifier");
	}

	/**
	 * Body naming one file of one owner, shared by the bytes and description requests.
	 */
	static String fileBody(String owner, String file) {
		return String.format("{\"ownerIdentifier\":\"%s\",\"identifier\":\"%s\",\"auditWho\":\"agent1\"}", owner, file);
	}

	static String bytesBody(String owner, byte[] bytes) {
		return String.format("{\"ownerIdentifier\":\"%s\",\"bytes\":\"%s\",\"auditWho\":\"agent1\"}", owner, Base64.getEncoder().encodeToString(bytes));
	}

	@Test
	void create_storesFileWithSniffedTypeAndHash() throws Exception {
		String owner = createOwner("CREATION");
		byte[] bytes = pdf();
		String identifier = post("/fichiers", createBody(owner, "budget.pdf", bytes, "agent1"))
				.statusCode(200).body("message", equalTo("Le fichier a été créé")).extract().path("identifier");

		File file = persistence.getByIdentifier(identifier);
		assertEquals("application/pdf", file.getContentType());
		// The stored hash must be the lowercase hexadecimal SHA-256 of the raw bytes, 64
		// characters long.
		assertEquals(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes)), file.getHash());
		assertEquals(bytes.length, file.getNumberOfBytes());
		assertEquals(owner, file.getOwner().identifier);
	}

	@Test
	void create_refusesTheSameContentTwiceForOneOwnerOnly() {
		byte[] bytes = pdf();
		String owner = createOwner("DOUBLON");
		createFile(owner, bytes);
		// The same bytes under the same owner are refused even under another name, so the check
		// goes by content, not by name.
		post("/fichiers", createBody(owner, "copie.pdf", bytes, "agent1")).statusCode(400).body(equalTo("Le contenu du fichier existe déja"));
		// The same bytes under another owner are accepted, so uniqueness holds per owner.
		createFile(createOwner("AUTRE"), bytes);
	}

	@Test
	void getBytes_answersTheStoredBytes() {
		String owner = createOwner("OCTETS");
		byte[] bytes = pdf();
		String file = createFile(owner, bytes);
		assertArrayEquals(bytes, post("/fichiers/octets", fileBody(owner, file)).statusCode(200)
				.contentType("application/octet-stream").extract().asByteArray());
	}

	@Test
	void getByIdentifier_answersTheDescriptionToItsOwnerOnly() {
		String owner = createOwner("DESCRIPTION");
		String file = createFile(owner, pdf());
		post("/fichiers/par-identifiant", fileBody(owner, file)).statusCode(200)
				.body("identifier", equalTo(file)).body("name", equalTo("budget.pdf")).body("contentType", equalTo("application/pdf"));
		// Another owner gets 400 even though the file exists.
		post("/fichiers/par-identifiant", fileBody(createOwner("ETRANGER"), file)).statusCode(400)
				.body(equalTo("Le propriétaire ne possède pas le fichier"));
	}

	@Test
	void getIdentifierByBytes_findsTheOwnersFileOrNone() {
		String owner = createOwner("RECHERCHE");
		byte[] bytes = pdf();
		String file = createFile(owner, bytes);
		post("/fichiers/identifiant-par-octets", bytesBody(owner, bytes)).statusCode(200).body(equalTo(file));
		// Fresh random bytes match no file, so the null answer comes back as 204 No Content.
		post("/fichiers/identifiant-par-octets", bytesBody(owner, pdf())).statusCode(204);
	}

	@Test
	void failedChecks_answer400WithEveryMessage() {
		String owner = createOwner("ERREURS");
		// The test expects an empty body to yield no request, so only the request check reports.
		post("/fichiers", "").statusCode(400).body(equalTo("La requête est obligatoire"));
		// A blank name, empty bytes and a blank author each add a message; all three come back in
		// check order, newline-joined, so every check runs before the 400.
		post("/fichiers", createBody(owner, " ", new byte[0], "")).statusCode(400)
				.body(equalTo("Le nom du fichier est obligatoire\nLe contenu du fichier est obligatoire\nL'auteur de l'opération est obligatoire"));
		post("/fichiers", createBody("inconnu", "budget.pdf", pdf(), "agent1")).statusCode(400)
				.body(equalTo("Le propriétaire de fichier identifié par inconnu n'existe pas"));
		post("/fichiers/octets", fileBody(owner, "inconnu")).statusCode(400)
				.body(equalTo("Le fichier identifié par inconnu n'existe pas"));
		post("/fichiers/identifiant-par-octets", bytesBody(owner, new byte[0])).statusCode(400)
				.body(equalTo("Le contenu du fichier est obligatoire"));
		// Both blank identifiers are reported; the test checks only that these two lines appear
		// together in this order.
		post("/fichiers/par-identifiant", fileBody("", "")).statusCode(400)
				.body(containsString("L'identifiant du propriétaire de fichier est obligatoire\nL'identifiant du fichier est obligatoire"));
	}
}
