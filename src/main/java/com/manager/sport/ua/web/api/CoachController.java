/*
 * REST endpoints under /v1/coaches to fetch, register and update coaches. Registering writes two
 * records: a User login record built by Mapping.coachToUser, and the coach document itself, which
 * holds the same BCrypt hash instead of the plain password.
 */
package com.manager.sport.ua.web.api;

import com.manager.sport.ua.db.CoachRepository;
import com.manager.sport.ua.db.UserRepository;
import com.manager.sport.ua.entity.Coach;
import com.manager.sport.ua.entity.mappings.Mapping;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;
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
@RequestMapping("/v1/coaches")
public class CoachController {
	
	
	private final CoachRepository coachRepository;
	private final UserRepository userRepository;
	
	@Autowired
	public CoachController(CoachRepository repository, UserRepository userRepository) 
	{
		this.coachRepository = repository;
		this.userRepository = userRepository;

	}
	
	/**
	 * Get coach by email
	 */
	@RequestMapping(method = RequestMethod.GET, value="/{email}/", produces = "application/json;charset=UTF-8")
	@Transactional(readOnly = true)
	public ResponseEntity<Coach> getCoach(@PathVariable String email)
	{
		// findOne is an id lookup using the path email; when nothing matches, the body is null and
		// the status is still 200 OK.
		return new ResponseEntity<Coach>(coachRepository.findOne(email), HttpStatus.OK);
	}
	
	
	/**
	 * Create new coach 
	 * 
	 * @param coach
	 */
	@RequestMapping(method = RequestMethod.POST, consumes = "application/json;charset=UTF-8", produces = "application/json;charset=UTF-8")
	@Transactional
	public ResponseEntity<Coach> newCoach(@RequestBody Coach coach)
	{
		// Registration is refused when findOne finds a coach under this email; the same lookup
		// reads the saved coach back at the end.
		Assert.isNull(coachRepository.findOne(coach.getEmail()), "Email already exists");
		coach.setDateRegister(LocalDate.now());
		// The User is saved first and its hashed password is copied onto the coach, so both
		// documents hold one identical hash; hashing again would give a different salt and a
		// different string.
		coach.setPassword(userRepository.save(Mapping.coachToUser(coach)).getPassword());
		coachRepository.save(coach);
		return new ResponseEntity<Coach>(coachRepository.findOne(coach.getEmail()), HttpStatus.OK);
	}
	
	/**
	 * Update coach data
	 * 
	 * @param coach
	 */
	@RequestMapping(method = RequestMethod.PUT, consumes = "application/json;charset=UTF-8", produces = "application/json;charset=UTF-8")
	@Transactional(readOnly = true)
	public ResponseEntity<Coach> updateCoach(@RequestBody Coach coach)
	{
		// Existence is checked with findByEmail, not findOne as in the other handlers; the body is
		// then saved as sent, and the User login record is left unchanged.
		Assert.notNull(coachRepository.findByEmail(coach.getEmail()), "Email doesn't exists");
		return new ResponseEntity<Coach>(coachRepository.save(coach), HttpStatus.OK);
	}

}
