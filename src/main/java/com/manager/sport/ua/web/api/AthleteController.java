/*
 * REST endpoints under /v1/athletes that create, update and read athletes and replace an athlete's
 * planification. Athlete data is kept in two places: the full athlete document saved through
 * AthleteRepository, and an AthleteSimple entry (email and weight) that MongoTemplate pushes into
 * the owning coach's "athletes" array. Each handler checks its preconditions with Spring Assert,
 * which throws IllegalArgumentException when a check fails instead of returning a non-OK status.
 */
package com.manager.sport.ua.web.api;

import com.manager.sport.ua.db.AthleteRepository;
import com.manager.sport.ua.db.CoachRepository;
import com.manager.sport.ua.entity.Athlete;
import com.manager.sport.ua.entity.Coach;
import com.manager.sport.ua.entity.Planification;
import com.manager.sport.ua.entity.mappings.Mapping;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/v1/athletes")
public class AthleteController {

	private static final Logger log = LoggerFactory.getLogger(AthleteController.class);

	private final AthleteRepository athleteRepository;
	private final CoachRepository coachRepository;
	private final MongoTemplate mongoTemplate;

	@Autowired
	public AthleteController(AthleteRepository repository, CoachRepository coachRepository,
			MongoTemplate mongoTemplate) {
		this.athleteRepository = repository;
		this.coachRepository = coachRepository;
		this.mongoTemplate = mongoTemplate;

	}

	/**
	 * Create new athlete for coach
	 * 
	 * @param athlete
	 */
	@RequestMapping(method = RequestMethod.POST, consumes = "application/json;charset=UTF-8", produces = "application/json;charset=UTF-8")
	@Transactional
	public ResponseEntity<Athlete> createAthlete(@RequestBody Athlete athlete) {
		// Both checks run before any write, so a duplicate athlete email or an unknown coach email
		// leaves both the coach and the athlete collections unchanged.
		Assert.isNull(athleteRepository.findByEmail(athlete.getEmail()), "Athlete email must not exists");
		Assert.notNull(coachRepository.findByEmail(athlete.getEmailCoach()), "Email Coach doesn't exists");

		// Matches the coach on its "email" field and appends to its "athletes" array; updateFirst
		// changes at most one coach document, even if several share that email.
		mongoTemplate.updateFirst(Query.query(Criteria.where("email").is(athlete.getEmailCoach())),
				new Update().push("athletes", Mapping.athleteToAthleteSimple(athlete)), Coach.class);
		return new ResponseEntity<Athlete>(athleteRepository.save(athlete), HttpStatus.OK);
	}

	/**
	 * Update athlete data for coach
	 * 
	 * @param athlete
	 */
	@RequestMapping(method = RequestMethod.PUT, consumes = "application/json;charset=UTF-8", produces = "application/json;charset=UTF-8")
	@Transactional
	public ResponseEntity<Athlete> updateAthlete(@RequestBody Athlete athlete) {
		// Only existence is checked before the body is saved; the AthleteSimple copy inside the
		// coach is not updated here, so a changed weight shows only in the athlete document.
		Assert.notNull(athleteRepository.findByEmail(athlete.getEmail()), "Athlete email must exists");

		return new ResponseEntity<Athlete>(athleteRepository.save(athlete), HttpStatus.OK);
	}

	/**
	 * Get athlete info
	 * 
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/{email}/", produces = "application/json;charset=UTF-8")
	@Transactional(readOnly = true)
	public ResponseEntity<Athlete> getAthleteInfo(@PathVariable("email") String email) {
		// hasText rejects null, empty and whitespace-only emails; the athlete is then looked up
		// twice, once for the check and once for the body.
		Assert.hasText(email, "Email of the athlete must not be null");
		Assert.notNull(athleteRepository.findByEmail(email), "Athlete email doesn't exists");
		return new ResponseEntity<Athlete>(athleteRepository.findByEmail(email), HttpStatus.OK);
	}

	/**
	 * Get athletes from coach
	 * 
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/{coach}/", consumes = "application/json;charset=UTF-8", produces = "application/json;charset=UTF-8")
	@Transactional(readOnly = true)
	public ResponseEntity<Collection<Athlete>> getAthletes(@PathVariable("coach") String emailCoach) {
		// Existence is checked with findByEmail, while the coach that gets logged comes from
		// findOne, an id lookup with the same string. The returned list is built from each
		// athlete's own emailCoach field, not from the coach's embedded array.
		Assert.notNull(emailCoach, "Email of the coach must not be null");
		Assert.notNull(coachRepository.findByEmail(emailCoach), "Email Coach doesn't exists");
		Coach coach = coachRepository.findOne(emailCoach);
		log.info("" + coach);
		return new ResponseEntity<Collection<Athlete>>(athleteRepository.findByEmailCoach(emailCoach), HttpStatus.OK);
	}

	/**
	 * Replace the athlete's planification
	 * 
	 */
	@RequestMapping(method = RequestMethod.PUT, value = "/{email}/", consumes = "application/json;charset=UTF-8", produces = "application/json;charset=UTF-8")
	@Transactional(readOnly = true)
	public ResponseEntity<Athlete> pushPlanification(@PathVariable("email") String email,
			@RequestBody Planification planification) {
		Assert.notNull(email, "Email must not be null");
		Assert.notNull(athleteRepository.findByEmail(email), "Email athlete doesn't exists");

		// set replaces the whole "planification" field, so workouts missing from the body are gone
		// afterwards; the athlete is read again so the response shows what was stored.
		mongoTemplate.updateFirst(Query.query(Criteria.where("email").is(email)),
				new Update().set("planification", planification), Athlete.class);
		return new ResponseEntity<Athlete>(athleteRepository.findByEmail(email), HttpStatus.OK);
	}

}
