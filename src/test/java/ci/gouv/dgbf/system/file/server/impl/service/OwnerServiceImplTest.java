/*
 * Exercises the owner endpoints over HTTP and provides the post and createOwner helpers that the
 * file tests reuse. Each test picks its own codes, since the existence check answers by code
 * alone.
 */
package ci.gouv.dgbf.system.file.server.impl.service;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.system.file.server.impl.persistence.OwnerPersistence;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.response.ValidatableResponse;

import jakarta.inject.Inject;

import org.junit.jupiter.api.Test;

@QuarkusTest
class OwnerServiceImplTest {

	@Inject OwnerPersistence persistence;

	/**
	 * Posts the body as JSON and returns the response for chained assertions.
	 */
	static ValidatableResponse post(String path, String body) {
		return given().contentType(ContentType.JSON).body(body).post(path).then();
	}

	/**
	 * Creates an owner labelled after its code and returns its identifier, failing unless the
	 * answer is 200.
	 */
	static String createOwner(String code) {
		return post("/proprietaires", String.format("{\"data\":{\"code\":\"%s\",\"name\":\"Direction %s\"},\"auditWho\":\"agent1\"}", code, code))
				.statusCode(200).extract().path("identifier");
	}

	@Test
	void create_storesOwnerWithItsAudit() {
		String identifier = post("/proprietaires", "{\"data\":{\"code\":\"DGBF\",\"name\":\"Direction du budget\"},\"auditWho\":\"agent1\"}")
				.statusCode(200).body("message", equalTo("Le propriétaire a été créé")).extract().path("identifier");

		Audit audit = persistence.getByIdentifier(identifier).getAudit();
		// The functionality is set by the server, not sent by the client. The session, absent from
		// the request, is still filled in.
		assertEquals("CREATION_PROPRIETAIRE", audit.getFunctionality());
		assertEquals("agent1", audit.getWho());
		assertNotNull(audit.getSession());
	}

	@Test
	void getExistenceByCode_tellsWhetherAnOwnerHasTheCode() {
		createOwner("EXISTE");
		post("/proprietaires/existence", "{\"code\":\"EXISTE\",\"auditWho\":\"agent1\"}").statusCode(200).body(equalTo("true"));
		post("/proprietaires/existence", "{\"code\":\"INCONNU\",\"auditWho\":\"agent1\"}").statusCode(200).body(equalTo("false"));
	}

	@Test
	void failedChecks_answer400WithEveryMessage() {
		post("/proprietaires", "").statusCode(400).body(equalTo("La requête est obligatoire"));
		// Without data only the data check is asserted, as a prefix, since the message names the
		// entity.
		post("/proprietaires", "{\"auditWho\":\"agent1\"}").statusCode(400).body(containsString("Les données"));
		// A blank code, a missing label and a blank author give three messages in check order,
		// newline-joined.
		post("/proprietaires", "{\"data\":{\"code\":\" \"},\"auditWho\":\"\"}").statusCode(400)
				.body(equalTo("Le code est obligatoire\nLe libellé est obligatoire\nL'auteur de l'opération est obligatoire"));
		post("/proprietaires/existence", "{\"code\":\"\",\"auditWho\":\"agent1\"}").statusCode(400)
				.body(equalTo("Le code est obligatoire"));
		// A missing author fails even on a read.
		post("/proprietaires/existence", "{\"code\":\"DGBF\"}").statusCode(400)
				.body(equalTo("L'auteur de l'opération est obligatoire"));
	}
}
