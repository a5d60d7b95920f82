/*
 * Spring Data repository for User records keyed by String, adding a default bcrypt password check.
 */
package com.manager.sport.ua.db;

import com.manager.sport.ua.entity.User;

import org.mindrot.jbcrypt.BCrypt;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface UserRepository extends PagingAndSortingRepository<User , String> {
	
	default boolean authenticated(String email , String password ){
		boolean authenticated = false;
		// exists looks up by id, so the email is passed as the User key.
		if(exists(email)){
			// A null password fails without calling BCrypt.
			authenticated = password != null && BCrypt.checkpw(password, findByEmail(email).getPassword());
		}
		return authenticated;
	}
	
	User findByEmail(String email);

}
