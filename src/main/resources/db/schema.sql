-- Tables of the entities in pptk.ai.entity, columns as their @TableId/@TableField say.
-- Runs at every start through spring.sql.init, so every statement must be idempotent.

CREATE TABLE IF NOT EXISTS t_admin (
    admin_id varchar(64) NOT NULL,
    cname varchar(255) DEFAULT NULL,
    email varchar(255) DEFAULT NULL,
    create_at datetime DEFAULT NULL,
    PRIMARY KEY (admin_id),
    KEY idx_admin_email (email)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_config (
    ckey varchar(255) NOT NULL,
    cvalue longtext DEFAULT NULL,
    belongto varchar(64) DEFAULT NULL,
    PRIMARY KEY (ckey)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_contact (
    contact_id varchar(64) NOT NULL,
    name varchar(255) DEFAULT NULL,
    email varchar(255) DEFAULT NULL,
    content longtext DEFAULT NULL,
    create_at datetime DEFAULT NULL,
    PRIMARY KEY (contact_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_customer (
    customer_id varchar(64) NOT NULL,
    customer_name varchar(255) DEFAULT NULL,
    customer_type varchar(32) DEFAULT NULL,
    email varchar(255) DEFAULT NULL,
    expire date DEFAULT NULL,
    user_count int DEFAULT NULL,
    create_at datetime DEFAULT NULL,
    PRIMARY KEY (customer_id),
    KEY idx_customer_email (email)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_feedback (
    feedback_id varchar(64) NOT NULL,
    user_id varchar(64) DEFAULT NULL,
    content longtext DEFAULT NULL,
    create_at datetime DEFAULT NULL,
    PRIMARY KEY (feedback_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_matter (
    matter_id varchar(64) NOT NULL,
    name varchar(255) DEFAULT NULL,
    user_id varchar(64) DEFAULT NULL,
    create_at datetime DEFAULT NULL,
    PRIMARY KEY (matter_id),
    KEY idx_matter_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- create_at is not mapped by MatterFile (the code never sets it); it fills itself for ordering.
CREATE TABLE IF NOT EXISTS t_matter_file (
    file_id varchar(64) NOT NULL,
    matter_id varchar(64) DEFAULT NULL,
    file_name varchar(512) DEFAULT NULL,
    file_url varchar(512) DEFAULT NULL,
    file_type int DEFAULT NULL,
    file_state int DEFAULT NULL,
    open_ai_file_id varchar(128) DEFAULT NULL,
    create_at datetime DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (file_id),
    KEY idx_matter_file_matter (matter_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_matter_file_claims (
    claims_id varchar(64) NOT NULL,
    claim_number varchar(32) DEFAULT NULL,
    file_id varchar(64) DEFAULT NULL,
    txt longtext DEFAULT NULL,
    create_at datetime DEFAULT NULL,
    PRIMARY KEY (claims_id),
    KEY idx_matter_file_claims_file (file_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_matter_file_office_action (
    office_action_id varchar(64) NOT NULL,
    file_id varchar(64) DEFAULT NULL,
    claim_number int DEFAULT NULL,
    rejection_type text DEFAULT NULL,
    examiner_analysis longtext DEFAULT NULL,
    references_cited longtext DEFAULT NULL,
    general_sections longtext DEFAULT NULL,
    create_at datetime DEFAULT NULL,
    PRIMARY KEY (office_action_id),
    KEY idx_matter_file_office_action_file (file_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Images and text taken out of a matter file (read by MatterFileResMapper.img).
CREATE TABLE IF NOT EXISTS t_matter_file_res (
    res_id varchar(64) NOT NULL,
    file_id varchar(64) DEFAULT NULL,
    res_type int DEFAULT NULL,
    image_path varchar(512) DEFAULT NULL,
    image_base64 longtext DEFAULT NULL,
    txt longtext DEFAULT NULL,
    create_at datetime DEFAULT NULL,
    PRIMARY KEY (res_id),
    KEY idx_matter_file_res_file (file_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_schedule (
    schedule_id varchar(64) NOT NULL,
    first_name varchar(255) DEFAULT NULL,
    last_name varchar(255) DEFAULT NULL,
    email varchar(255) DEFAULT NULL,
    mobile varchar(64) DEFAULT NULL,
    firm_name varchar(255) DEFAULT NULL,
    hear_type varchar(255) DEFAULT NULL,
    create_at datetime DEFAULT NULL,
    PRIMARY KEY (schedule_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_tool (
    tool_id varchar(64) NOT NULL,
    tool_type int DEFAULT NULL,
    tool_name varchar(255) DEFAULT NULL,
    agent_type int DEFAULT NULL,
    temperature double DEFAULT NULL,
    top_p double DEFAULT NULL,
    sort int DEFAULT NULL,
    max_tokens int DEFAULT NULL,
    PRIMARY KEY (tool_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_tool_prompt (
    tool_id varchar(64) NOT NULL,
    content longtext DEFAULT NULL,
    regen_content longtext DEFAULT NULL,
    ele_regen_content longtext DEFAULT NULL,
    PRIMARY KEY (tool_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Tool parts: user_id is NULL for the back office's shared rows, set for a user's own rows.
CREATE TABLE IF NOT EXISTS t_tool_element (
    element_id varchar(64) NOT NULL,
    tool_id varchar(64) DEFAULT NULL,
    user_id varchar(64) DEFAULT NULL,
    content longtext DEFAULT NULL,
    sort int DEFAULT NULL,
    PRIMARY KEY (element_id),
    KEY idx_tool_element_tool (tool_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_tool_template (
    template_id varchar(64) NOT NULL,
    tool_id varchar(64) DEFAULT NULL,
    user_id varchar(64) DEFAULT NULL,
    cname varchar(255) DEFAULT NULL,
    content longtext DEFAULT NULL,
    sort int DEFAULT NULL,
    create_at datetime DEFAULT NULL,
    PRIMARY KEY (template_id),
    KEY idx_tool_template_tool (tool_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_tool_example_template (
    example_id varchar(64) NOT NULL,
    tool_id varchar(64) DEFAULT NULL,
    user_id varchar(64) DEFAULT NULL,
    cname varchar(255) DEFAULT NULL,
    content longtext DEFAULT NULL,
    sort int DEFAULT NULL,
    create_at datetime DEFAULT NULL,
    PRIMARY KEY (example_id),
    KEY idx_tool_example_template_tool (tool_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_tool_addition_instruction (
    instruction_id varchar(64) NOT NULL,
    tool_id varchar(64) DEFAULT NULL,
    user_id varchar(64) DEFAULT NULL,
    cname varchar(255) DEFAULT NULL,
    content longtext DEFAULT NULL,
    sort int DEFAULT NULL,
    create_at datetime DEFAULT NULL,
    PRIMARY KEY (instruction_id),
    KEY idx_tool_addition_instruction_tool (tool_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- A user's default part per tool: one row per (tool_id, user_id), written by the
-- insertOrUpdate statements (INSERT ... ON DUPLICATE KEY UPDATE relies on this key).
CREATE TABLE IF NOT EXISTS t_tool_template_default (
    tool_id varchar(64) NOT NULL,
    user_id varchar(64) NOT NULL,
    template_id varchar(64) DEFAULT NULL,
    PRIMARY KEY (tool_id, user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_tool_example_template_default (
    tool_id varchar(64) NOT NULL,
    user_id varchar(64) NOT NULL,
    example_id varchar(64) DEFAULT NULL,
    PRIMARY KEY (tool_id, user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_tool_addition_instruction_default (
    tool_id varchar(64) NOT NULL,
    user_id varchar(64) NOT NULL,
    instruction_id varchar(64) DEFAULT NULL,
    PRIMARY KEY (tool_id, user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_user (
    user_id varchar(64) NOT NULL,
    customer_id varchar(64) DEFAULT NULL,
    email varchar(255) DEFAULT NULL,
    create_at datetime DEFAULT NULL,
    PRIMARY KEY (user_id),
    KEY idx_user_customer (customer_id),
    KEY idx_user_email (email)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
