package ci.gouv.dgbf.extension.server.persistence.entity.embeddable;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Who did what, when, under which functionality and session. Columns are named apart from SQL's
 * reserved words.
 */
@Getter @Setter @Accessors(chain = true)
@Embeddable
public class Audit implements Serializable {

	@Column(name = "audit_identifiant")
	public String identifier;

	@Column(name = "audit_fonctionnalite")
	public String functionality;

	@Column(name = "audit_action")
	public String what;

	@Column(name = "audit_acteur")
	public String who;

	/**
	 * Server local time with no zone or offset.
	 */
	@Column(name = "audit_date")
	public LocalDateTime when;

	@Column(name = "audit_session")
	public String session;

	public Audit generateIdentifier() {
		return setIdentifier(UUID.randomUUID().toString());
	}

	public Audit whatIsCreate() {
		// Sets the action to "CREATION" and returns this audit for chaining.
		return setWhat(WHAT_CREATE);
	}

	public Audit whenIsNow() {
		return setWhen(LocalDateTime.now());
	}

	/**
	 * Keeps the given session, else opens a new one.
	 */
	public Audit sessionIsNewIfBlank(String session) {
		// Whitespace-only counts as blank. A new UUID session means entries of this call share a
		// session the caller never gave.
		return setSession(session == null || session.isBlank() ? UUID.randomUUID().toString() : session);
	}

	public static final String WHAT_CREATE = "CREATION";
}
